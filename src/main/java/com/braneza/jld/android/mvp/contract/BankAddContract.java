/*
 * Binding a bank card takes four requests, and each mirrors a Model method that returns an rx
 * Observable. The View has a separate success and error pair for each request. Its plain
 * showSuccess takes BankAddData, the type that bindBankData yields.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.BankAddData;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.TardeOauthData;
import com.braneza.jld.android.module.UserInfoData;

import rx.Observable;

public interface BankAddContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        @Override public void onStart() {

        }

        public abstract void getUserInfo();
        public abstract void getSms(String phone,int type);
        public abstract void oauthTradePwd(String password);
        /**
         * All seven arguments are Strings, so a swapped pair still compiles. Keep the order
         * cardNo, phone, province, city, branch, hasCard, smsCode in step with the Model method.
         */
        public abstract void bindBankData(String cardNo, String phone, String province, String city, String branch, String hasCard, String smsCode);
    }

    interface Model extends BaseModel {
        Observable<UserInfoData> getUserInfo();
        Observable<BaseData> getSms(String phone,int type);
        Observable<TardeOauthData> oauthTradePwd(String password);
        Observable<BankAddData> bindBankData(String cardNo, String phone, String province, String city, String branch, String hasCard, String smsCode);
    }

    interface View extends BaseView {
        void showError(String msg);
        void showSuccess(BankAddData vd);
        void showUserInfoError(String msg);
        void showUserInfoSuccess(UserInfoData data);

        void showSmsSuccess(BaseData data);
        void showSmsError(String msg);
        void showTradePassError(String msg);
        void showTradePassSuccess(BaseData data);
    }
}
