/*
 * Contract for withdrawing funds. The Model verifies the trade password, sends an SMS code,
 * submits the withdrawal and reads the user's capital, each as an Observable. The abstract
 * Presenter declares the same four calls with the same parameters, and the View has a success and
 * an error callback for each of the four.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.TardeOauthData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.WithDrawData;

import rx.Observable;

public interface WithDrawContact {

    interface View extends BaseView {

        void showTradePassSuccess(BaseData baseData);

        void  showTradePassError(String msg);

        void showSmsSuccess(BaseData baseData);

        void showSmsError(String msg);

        void showWithDrawSuccess(WithDrawData withDrawData);

        void showWithDrawError(String msg);

        void showUserCapitalError(String msg);

        void showUserCapitalSuccess(UserCapitalData data);

    }

    interface Model extends BaseModel {

        Observable<TardeOauthData> oauthTradePwd(String tardePass);

        Observable<BaseData> getSms(String mobile, int type);

        /**
         * The withdrawal is identified by a phone, a bank card id and a code, all strings, passed
         * in that order.
         */
        Observable<WithDrawData> withdraw(String phone, String bankCardId, String code);

        Observable<UserCapitalData> getUserCapitalInfo();

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void oauthTradePwd(String tardePass);

        public abstract void getSms(String mobile, int type);

        public abstract void withdraw(String phone, String bankCardId, String code);

        public abstract void getUserCapitalInfo();

        @Override
        public void onStart() {

        }
    }
}
