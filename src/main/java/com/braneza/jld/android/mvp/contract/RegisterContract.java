/*
 * Declares the registration screen's MVP contract. The View gets a success and an error callback
 * for each of four requests: logging in, sending an SMS code, registering, and fetching user info.
 * The Model returns each result as an RxJava Observable, and the abstract Presenter mirrors the
 * Model's four methods with the same parameters.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.LoginData;
import com.braneza.jld.android.module.RegisterData;
import com.braneza.jld.android.module.UserInfoData;

import rx.Observable;

public interface RegisterContract {

    interface View extends BaseView {

        void  showSuccess(LoginData loginData);

        void showError(String msg);

        void showSmsSuccess(BaseData data);

        void showSmsError(String msg);

        void showRegisterSuccess(RegisterData data);

        void showRegisterError(String msg);

        void showUserInfoSuccess(UserInfoData userInfoData);

        void showUserInfoError(String msg);

    }

    interface Model extends BaseModel {

        Observable<LoginData> login(String phone, String password, String pushId);

        /**
         * type is an int sent along with the phone; the contract itself gives its values no
         * meaning.
         */
        Observable<BaseData> getSms(String phone, int type);

        Observable<RegisterData> register(String phone, String password, String code, String channel);

        Observable<UserInfoData> getUserInfo();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void login(String phone, String password, String pushId);

        public abstract void getSms(String phone, int type);

        public abstract void register(String phone, String password, String code, String channel);

        public abstract void getUserInfo();

        @Override
        public void onStart() {

        }
    }

}
