/*
 * Runs one signed-in user through the money flow using MVPPresenter, ProductDetailPresenter and
 * CapitalPresenter. The steps are: open a custody account, set a trade password, recharge, invest
 * in product 102, withdraw, and then check the balances. Every step that needs an SMS code first
 * triggers one and then reads it with backend().lastSms, so each request must come before its
 * submit. Amounts carry from step to step into the final balance check. A second test forces a
 * connection failure through LINK_DATA and restores it in a finally block.
 */
package com.braneza.jld.android.mvp;

import static com.braneza.jld.android.TestServer.backend;
import static com.braneza.jld.android.TestServer.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.braneza.jld.android.TestServer.Recorder;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BankApplyData;
import com.braneza.jld.android.module.CapitalData;
import com.braneza.jld.android.module.ProductDetailData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.mvp.contract.CapitalContract;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.contract.ProductDetailContract;
import com.braneza.jld.android.mvp.model.CapitalModel;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.model.ProductDetailModel;
import com.braneza.jld.android.mvp.presenter.CapitalPresenter;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.mvp.presenter.ProductDetailPresenter;
import com.common.android.fsp.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Custody account, trade password, recharge, invest and withdraw through the presenters. */
@RunWith(RobolectricTestRunner.class)
public class MoneyPresentersTest {

    @Test
    public void openAccountRechargeInvestAndWithdraw() {
        String phone = signIn();
        MVPPresenter mvp = new MVPPresenter();
        Recorder<MVPContract.View> view = new Recorder<>(MVPContract.View.class);
        mvp.setVM(view.view, new MVPModel());

        String card = "6222020000001234";
        // in the order CreatAccountAndBindActivity passes them
        mvp.applyAccountForBank("100002", card, "110105194912310021", "李四", phone);
        BankApplyData order = view.next("showSuccess");
        // Confirming needs both the SMS code sent during the apply step and the order number from
        // the apply response.
        mvp.confirmAccountForBank("100002", card, "110105194912310021", "李四", phone, backend().lastSms(phone),
                order.getData().getBank_store_order_no());
        view.next("showSuccess");
        // The trade password set here is the one passed to the later recharge, trade password
        // check and withdraw calls.
        mvp.setPwdForBank("123456");
        view.next("showSuccess");

        // Each quick recharge attempt requests its own SMS, so bankAppplySms is called again
        // before the second attempt.
        mvp.bankAppplySms();
        view.next("showSuccess");
        mvp.sumbitChargeQuick("50", backend().lastSms(phone), "123456");
        view.next("showError"); // under 100
        mvp.bankAppplySms();
        view.next("showSuccess");
        // This 5000 is the starting point for the final balance assertion.
        mvp.sumbitChargeQuick("5000", backend().lastSms(phone), "123456");
        view.next("showSuccess");

        ProductDetailPresenter detail = new ProductDetailPresenter();
        Recorder<ProductDetailContract.View> detailView = new Recorder<>(ProductDetailContract.View.class);
        detail.setVM(detailView.view, new ProductDetailModel());
        detail.getProductDetail("102");
        ProductDetailData product = detailView.next("showProductDetailSuccess");
        // The remaining borrowable amount is read before investing so its drop can be checked
        // afterwards.
        float restBefore = Float.parseFloat(product.getData().getRest_borrow_money());
        // A wrong trade password must fail before the correct one succeeds.
        detail.oauthTradePwd("654321");
        detailView.next("showTradePassError");
        detail.oauthTradePwd("123456");
        detailView.next("showTradePassSuccess");
        // Invests 1000 in product 102 with an empty second argument. The next detail must show the
        // remaining amount exactly 1000 lower within 0.01, for example 50000 becoming 49000.
        detail.sumbitProductInvest("102", "", "1000");
        detailView.next("showProductInvestSuccess");
        detail.getProductDetail("102");
        ProductDetailData after = detailView.next("showProductDetailSuccess");
        assertEquals(restBefore - 1000, Float.parseFloat(after.getData().getRest_borrow_money()), 0.01);

        mvp.bankAppplySms();
        view.next("showSuccess");
        // Unlike recharge, withdraw takes the amount, card, trade password and then the SMS code.
        mvp.sumbitWithDrawQuick("500", card, "123456", backend().lastSms(phone));
        view.next("showSuccess");
        mvp.getUserCapitalInfo();
        UserCapitalData capital = view.next("showSuccess");
        float active = Float.parseFloat(capital.getData().getActive_balance());
        // 5000 recharged minus 1000 invested minus 500 withdrawn gives 3500. The tolerance of 10
        // accepts anything from 3490 to 3510.
        assertEquals(5000 - 1000 - 500, active, 10);

        CapitalPresenter capitalPresenter = new CapitalPresenter();
        Recorder<CapitalContract.View> capitalView = new Recorder<>(CapitalContract.View.class);
        capitalPresenter.setVM(capitalView.view, new CapitalModel());
        capitalPresenter.getCapitalData();
        CapitalData invested = capitalView.next("showSuccess");
        // The investment made above must now show up, so the list cannot be empty.
        assertFalse(invested.getData().getList().isEmpty());
    }

    @Test
    public void aRechargeThatCannotConnectShowsTheNetworkErrorMessage() {
        signIn();
        SharedPreferencesUtil.getInstance().putInt("LINK_DATA", 2); // no server on that mode here
        try {
            MVPPresenter mvp = new MVPPresenter();
            Recorder<MVPContract.View> view = new Recorder<>(MVPContract.View.class);
            mvp.setVM(view.view, new MVPModel());
            // This is the only request in the test, so the error must come from the failed
            // connection and match the network constant exactly.
            mvp.sumbitRechargeData(5000, 1, "");
            assertEquals(Constants.networkErrorMessage, view.next("showError"));
        } finally {
            SharedPreferencesUtil.getInstance().putInt("LINK_DATA", 0);
        }
    }
}
