package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.BaseData;

import rx.Observable;

/**
 * Contract for resetting a password by SMS. Each request has its own callback pair: getSms to
 * showSms*, oauthSmc to showOauthSms*, and modifyPassword to showError and showSuccess.
 */
public interface ForgetPasswordContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        @Override public void onStart() {

        }

        public abstract void getSms(String phone, int type);
        public abstract void modifyPassword(String phone, String password, String code);
        public abstract void oauthSmc(String phone, String code);
    }

    interface Model extends BaseModel {
        Observable<BaseData> getSms(String phone, int type);
        Observable<BaseData> modifyPassword(String phone, String password, String code);
        Observable<BaseData> oauthSmc(String phone, String code);
    }

    interface View extends BaseView {
        void showError(String msg);
        void showSuccess(BaseData vd);
        void showSmsError(String msg);
        void showSmsSuccess(BaseData data);
        void showOauthSmsError(String msg);
        void showOauthSmsSuccess(BaseData data);
    }
}
