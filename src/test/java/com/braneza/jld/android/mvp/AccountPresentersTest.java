/*
 * Drives the account presenters end to end against the test backend. Each test wires a presenter
 * to a Recorder view and a real model through setVM, calls presenter methods, and reads the view
 * callbacks with next in the order they must arrive. Users are created directly with
 * backend().createUser, registered through SMS codes read back with lastSms, or obtained from
 * signIn. The session token is shared through the "uid" entry in SharedPreferencesUtil, which some
 * tests write themselves. Two tests change "LINK_DATA" and put it back to 0 in a finally block.
 */
package com.braneza.jld.android.mvp;

import static com.braneza.jld.android.TestServer.backend;
import static com.braneza.jld.android.TestServer.newPhone;
import static com.braneza.jld.android.TestServer.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.braneza.jld.android.TestServer.Recorder;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.LoginData;
import com.braneza.jld.android.module.RegisterData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.FeedBackContract;
import com.braneza.jld.android.mvp.contract.ForgetPasswordContract;
import com.braneza.jld.android.mvp.contract.IdentityOauthContract;
import com.braneza.jld.android.mvp.contract.ModifyPasswordContract;
import com.braneza.jld.android.mvp.contract.RegisterContract;
import com.braneza.jld.android.mvp.contract.UserContract;
import com.braneza.jld.android.mvp.model.FeedBackModel;
import com.braneza.jld.android.mvp.model.ForgetPasswordModel;
import com.braneza.jld.android.mvp.model.IdentityOauthModel;
import com.braneza.jld.android.mvp.model.ModifyPasswordModel;
import com.braneza.jld.android.mvp.model.RegisterModel;
import com.braneza.jld.android.mvp.model.UserModel;
import com.braneza.jld.android.mvp.presenter.FeedBackPresenter;
import com.braneza.jld.android.mvp.presenter.ForgetPasswordPresenter;
import com.braneza.jld.android.mvp.presenter.IdentityOauthPresenter;
import com.braneza.jld.android.mvp.presenter.ModifyPasswordPresenter;
import com.braneza.jld.android.mvp.presenter.RegisterPresenter;
import com.braneza.jld.android.mvp.presenter.UserPresenter;
import com.common.android.fsp.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account presenters over HTTP to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountPresentersTest {

    /**
     * Wires the presenter to a fresh Recorder for UserContract.View and a new UserModel, then
     * returns the recorder so the caller can read callbacks. Every test calls it before its first
     * presenter method.
     */
    private static Recorder<UserContract.View> userPresenter(UserPresenter presenter) {
        Recorder<UserContract.View> view = new Recorder<>(UserContract.View.class);
        presenter.setVM(view.view, new UserModel());
        return view;
    }

    @Test
    public void loginThenUserInfo() {
        String phone = newPhone();
        backend().createUser(phone, "password1");
        UserPresenter presenter = new UserPresenter();
        Recorder<UserContract.View> view = userPresenter(presenter);

        presenter.login(phone, "password1", "");
        LoginData login = view.next("showSuccess");
        // The login token is stored under "uid" before getUserInfo is called.
        // aTokenTheServerNoLongerKnowsGets101 fills the same key with an unknown token.
        SharedPreferencesUtil.getInstance().putString("uid", login.getData().getToken());
        presenter.getUserInfo();
        UserInfoData info = view.next("showUserInfoSuccess");
        // Matching the phone shows that the info returned belongs to the account that just logged
        // in.
        assertEquals(phone, info.getData().getTel());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        String phone = newPhone();
        backend().createUser(phone, "password1");
        UserPresenter presenter = new UserPresenter();
        Recorder<UserContract.View> view = userPresenter(presenter);

        presenter.login(phone, "password2", "");
        String message = view.next("showError");
        // The message must be the server's refusal. If it equalled Constants.networkErrorMessage,
        // the request would have failed to connect instead of being rejected for the wrong
        // password.
        assertNotNull(message);
        assertFalse(message.equals(Constants.networkErrorMessage));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsGets101() {
        // Stores a token the backend never issued. backend() is called next even though its result
        // is unused, so the test relies only on its side effect before the request is sent.
        SharedPreferencesUtil.getInstance().putString("uid", "no-such-token");
        backend();
        UserPresenter presenter = new UserPresenter();
        Recorder<UserContract.View> view = userPresenter(presenter);

        presenter.getUserCapitalInfo();
        // The error callback carries a boxed code, so it is cast through Integer and unboxed
        // before being compared with 101.
        assertEquals(101, (int) (Integer) view.next("showUserCapitalError"));
    }

    @Test
    public void registerChecksTheSmsCode() {
        String phone = newPhone();
        RegisterPresenter presenter = new RegisterPresenter();
        Recorder<RegisterContract.View> view = new Recorder<>(RegisterContract.View.class);
        presenter.setVM(view.view, new RegisterModel());

        // The second argument is 1 here and 0 in the password reset test, and each flow passes its
        // own value.
        presenter.getSms(phone, 1);
        view.next("showSmsSuccess");
        String code = backend().lastSms(phone);
        // Picks a code that can never equal the one sent: if the real code is 000000 the wrong one
        // is 111111, otherwise it is 000000. This means showRegisterError cannot be avoided by a
        // lucky match.
        String wrong = code.equals("000000") ? "111111" : "000000";
        presenter.register(phone, "password1", wrong, "");
        view.next("showRegisterError");

        // The same phone then registers with the correct code, so a failed attempt must not block
        // a later valid one.
        presenter.register(phone, "password1", code, "");
        RegisterData registered = view.next("showRegisterSuccess");
        assertNotNull(registered.getData());
        // Logging in with the new password through the same presenter confirms the account now
        // exists with that password.
        presenter.login(phone, "password1", "");
        view.next("showSuccess");
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String phone = newPhone();
        backend().createUser(phone, "password1");
        ForgetPasswordPresenter presenter = new ForgetPasswordPresenter();
        Recorder<ForgetPasswordContract.View> view = new Recorder<>(ForgetPasswordContract.View.class);
        presenter.setVM(view.view, new ForgetPasswordModel());

        presenter.getSms(phone, 0);
        view.next("showSmsSuccess");
        String code = backend().lastSms(phone);
        // The code is first checked with oauthSmc and then reused for modifyPassword, so it has to
        // stay valid across both calls.
        presenter.oauthSmc(phone, code);
        view.next("showOauthSmsSuccess");
        presenter.modifyPassword(phone, "password9", code);
        view.next("showSuccess");

        // A separate UserPresenter logs in with password9. Success means the reset replaced
        // password1.
        UserPresenter user = new UserPresenter();
        Recorder<UserContract.View> userView = userPresenter(user);
        user.login(phone, "password9", "");
        userView.next("showSuccess");
    }

    @Test
    public void signedInUserChangesPasswordNameAndSendsFeedback() {
        // signIn must leave a user whose password is password1, because the successful change
        // below uses that as the old password.
        signIn();
        ModifyPasswordPresenter modify = new ModifyPasswordPresenter();
        Recorder<ModifyPasswordContract.View> modifyView = new Recorder<>(ModifyPasswordContract.View.class);
        modify.setVM(modifyView.view, new ModifyPasswordModel());
        // A wrong old password has to produce showError before the correct one is tried.
        modify.modifyPassByLogin("wrong-old-1", "password2");
        modifyView.next("showError");
        modify.modifyPassByLogin("password1", "password2");
        modifyView.next("showSuccess");

        // signIn runs again before the identity steps, so they do not depend on the session left
        // over from the password change.
        signIn();
        IdentityOauthPresenter identity = new IdentityOauthPresenter();
        Recorder<IdentityOauthContract.View> identityView = new Recorder<>(IdentityOauthContract.View.class);
        identity.setVM(identityView.view, new IdentityOauthModel());
        identity.sumbitIdentityOauth("张三", "11010519491231002X");
        identityView.next("showSuccess");
        identity.getUserInfo();
        // The identity presenter's own getUserInfo reads back the real name just submitted, which
        // shows it was stored.
        UserInfoData info = identityView.next("showUserInfoSuccess");
        assertEquals("张三", info.getData().getReal_name());

        FeedBackPresenter feedback = new FeedBackPresenter();
        Recorder<FeedBackContract.View> feedbackView = new Recorder<>(FeedBackContract.View.class);
        feedback.setVM(feedbackView.view, new FeedBackModel());
        feedback.sumbitFeedContent("页面很清楚");
        feedbackView.next("showSuccess");
    }

    @Test
    public void aFailedConnectionShowsTheNetworkErrorMessage() {
        backend();
        SharedPreferencesUtil.getInstance().putInt("LINK_DATA", 2); // no server on that mode here
        // The finally block puts LINK_DATA back to 0 even if the assertion fails, because
        // otherwise the value stays in SharedPreferencesUtil for later tests.
        try {
            UserPresenter presenter = new UserPresenter();
            Recorder<UserContract.View> view = userPresenter(presenter);
            presenter.login(newPhone(), "password1", "");
            // Exactly the network error constant is expected here, the opposite of what
            // wrongPasswordShowsTheServersMessage requires.
            assertEquals(Constants.networkErrorMessage, view.next("showError"));
        } finally {
            SharedPreferencesUtil.getInstance().putInt("LINK_DATA", 0);
        }
    }

    @Test
    public void capitalOfASignedInUser() {
        signIn();
        UserPresenter presenter = new UserPresenter();
        Recorder<UserContract.View> view = userPresenter(presenter);
        // With a valid signed-in session, the same call that produced code 101 for an unknown
        // token must reach showUserCapitalSuccess.
        presenter.getUserCapitalInfo();
        UserCapitalData capital = view.next("showUserCapitalSuccess");
        assertNotNull(capital.getData());
    }
}
