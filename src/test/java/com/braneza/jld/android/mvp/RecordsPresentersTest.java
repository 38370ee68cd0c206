/*
 * Checks the list and record screens for a signed-in user: messages, the account stream, regular
 * investments, awards with coupon exchange, and invitation rewards. Every test starts with signIn,
 * wires presenters to Recorder views, and reads callbacks in call order. Some assertions compare a
 * list before and after an action, so they depend on the same user's data staying unchanged
 * between those calls.
 */
package com.braneza.jld.android.mvp;

import static com.braneza.jld.android.TestServer.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.braneza.jld.android.TestServer.Recorder;
import com.braneza.jld.android.module.AccountStreamData;
import com.braneza.jld.android.module.InviteReward;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.module.MyAwardData;
import com.braneza.jld.android.module.RegularProjectData;
import com.braneza.jld.android.mvp.contract.AccountStreamContract;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.contract.MessageContract;
import com.braneza.jld.android.mvp.contract.RegularProjectContact;
import com.braneza.jld.android.mvp.model.AccountStreamModel;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.model.MessageModel;
import com.braneza.jld.android.mvp.model.RegularProjectModel;
import com.braneza.jld.android.mvp.presenter.AccountStreamPresenter;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.mvp.presenter.MessagePresenter;
import com.braneza.jld.android.mvp.presenter.RegularProjectPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Messages, account stream, investments, awards and invitations through the presenters. */
@RunWith(RobolectricTestRunner.class)
public class RecordsPresentersTest {

    @Test
    public void messagesAreListedAndMarkedRead() {
        signIn();
        MessagePresenter presenter = new MessagePresenter();
        Recorder<MessageContract.View> view = new Recorder<>(MessageContract.View.class);
        presenter.setVM(view.view, new MessageModel());

        // The list must be non-empty, so the signed-in user has to have messages before any are
        // marked.
        presenter.queryMessageDataList(20, 1, 0);
        MessageData messages = view.next("showSuccess");
        assertFalse(messages.getData().getList().isEmpty());
        // After this call, the re-query must show status "1" on every listed message, so it is
        // expected to change all of them.
        presenter.changeMessageStatus("0");
        view.next("chagenStateSuccess");
        presenter.queryMessageDataList(20, 1, 0);
        MessageData read = view.next("showSuccess");
        for (MessageData.DataBean.ListBean message : read.getData().getList()) {
            assertEquals("1", message.getStatusX());
        }
    }

    @Test
    public void streamInvestmentsAwardsAndInvites() {
        signIn();
        AccountStreamPresenter stream = new AccountStreamPresenter();
        Recorder<AccountStreamContract.View> streamView = new Recorder<>(AccountStreamContract.View.class);
        stream.setVM(streamView.view, new AccountStreamModel());
        stream.getAccountStreamData(20, 1, 0);
        AccountStreamData entries = streamView.next("showSuccess");
        // Only a non-null list is required, so an empty stream passes.
        assertNotNull(entries.getData().getList());

        RegularProjectPresenter projects = new RegularProjectPresenter();
        Recorder<RegularProjectContact.View> projectsView = new Recorder<>(RegularProjectContact.View.class);
        projects.setVM(projectsView.view, new RegularProjectModel());
        projects.getRegularProjectData(2, 1, 5);
        RegularProjectData investments = projectsView.next("showSuccess");
        // Only a non-null data object is checked, so a user with no investments still passes.
        assertNotNull(investments.getData());

        MVPPresenter mvp = new MVPPresenter();
        Recorder<MVPContract.View> view = new Recorder<>(MVPContract.View.class);
        mvp.setVM(view.view, new MVPModel());
        mvp.getUserAward(1);
        // Counts the awards on page 1 before exchanging. The later count must be exactly one
        // higher, so the new award has to appear on that same page.
        int before = ((MyAwardData) view.next("showSuccess")).getData().getList().size();
        // An unknown code must produce showError and add nothing, so only the WELCOME50 exchange
        // changes the count.
        mvp.exchangeCoupon("NO-SUCH-CODE");
        view.next("showError");
        mvp.exchangeCoupon("WELCOME50");
        view.next("showSuccess");
        mvp.getUserAward(1);
        assertEquals(before + 1, ((MyAwardData) view.next("showSuccess")).getData().getList().size());

        mvp.getInviteReward(1, 8);
        InviteReward invites = view.next("showSuccess");
        // For invitation rewards, only a non-null data object is required.
        assertNotNull(invites.getData());
    }
}
