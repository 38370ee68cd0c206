/*
 * Contract for recharge and withdrawal orders plus trade-password checks. The Model builds a
 * recharge bill, queries a recharge by bill number, builds a withdrawal bill and verifies the
 * trade password, each returning an RxJava Observable. The abstract Presenter declares the same
 * four requests with the same parameters, and the View gets a success and an error callback for
 * each.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.BillData;
import com.braneza.jld.android.module.RechargeData;
import com.braneza.jld.android.module.WithDrawData;

import rx.Observable;

public interface TradeContract {

    interface View extends BaseView {

        void  showRechargeBillSuccess(BillData billData);

        void showRechargeBillError(String msg);

        void showRechareSuccess(RechargeData rechargeData);

        void showRechargeError(String msg);

        void showOauthTradePwdSuccess(BaseData baseData);

        void showOauthTradePwdError(String msg);

        public void showWithdrawBillSuccess(WithDrawData withDrawData);

        public void showWithdrawBillEroor(String msg);

    }

    interface Model extends BaseModel {

        /**
         * All seven values are forwarded in order, and the four ints run customerType, cardType,
         * notifyUrlType, fundIntoType, so swapping two of them would still compile.
         */
        Observable<BillData> buildRechargeBillInfo(String userId, String payment,
                                                   String orderDesc, int customerType,int cardType, int notifyUrlType,int fundIntoType);

        Observable<RechargeData> queryRechargeBillInfo(String billNo);

        /**
         * The withdrawal bill orders its ints differently from the recharge bill: orderType,
         * payChannelType and notifyUrlType come first, and cardType comes last.
         */
        public Observable<WithDrawData> buildWithDrawBillInfo(String userId,
                                                         String amount, String orderDesc, int orderType,int payChannelType,int notifyUrlType,int cardType);

        Observable<BaseData> oauthTradePassword(String password);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void buildRechargeBillInfo(String userId, String payment,
                                                   String orderDesc, int customerType,int cardType, int notifyUrlType,int fundIntoType);

        public abstract void queryRechargeBillInfo(String billNo);

        public abstract void oauthTradePassword(String password);

        public abstract void buildWithDrawBillInfo(String userId,
                                                              String amount, String orderDesc, int orderType,int payChannelType,int notifyUrlType,int cardType);

        @Override
        public void onStart() {

        }
    }
}
