/*
 * Identity is verified by real name and ID card number. The Presenter's two requests mirror Model
 * methods of the same names, which return rx Observables of UserInfoData and IdentityOauthData.
 * Each of those types has its own success callback on the View.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.IdentityOauthData;
import com.braneza.jld.android.module.UserInfoData;

import rx.Observable;

/**
 * Contract for identity verification. getUserInfo reports through showUserInfo*, while
 * sumbitIdentityOauth uses the plain showSuccess and showError.
 */
public interface IdentityOauthContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        @Override public void onStart() {

        }

        public abstract void getUserInfo();
        /**
         * Both arguments are Strings, in the order realName then idCard, so a swap still compiles.
         */
        public abstract void sumbitIdentityOauth(String realName, String idCard);
    }

    interface Model extends BaseModel {
        Observable<UserInfoData> getUserInfo();
        Observable<IdentityOauthData> sumbitIdentityOauth(String realName, String idCard);
    }

    interface View extends BaseView {
        void showError(String msg);
        void showSuccess(IdentityOauthData vd);

        void showUserInfoSuccess(UserInfoData data);
        void showUserInfoError(String msg);
    }
}
