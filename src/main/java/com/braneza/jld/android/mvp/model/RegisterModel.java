package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.LoginData;
import com.braneza.jld.android.module.RegisterData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.RegisterContract;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Model for registration. login and getUserInfo repeat UserModel's requests, and getSms uses the
 * shared sendSms call.
 */
public class RegisterModel implements RegisterContract.Model {
    @Override
    public Observable<BaseData> getSms(String phone, int type) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .sendSms(phone,type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserInfoData> getUserInfo() {
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * push_id is a plain String supplied by the caller alongside the credentials. Nothing here
     * fills it in.
     */
    @Override
    public Observable<LoginData> login(String user_name, String password, String push_id) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .login(user_name,password,push_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * channel is forwarded as given, after phone, password and sms_code.
     */
    @Override
    public Observable<RegisterData> register(String phone, String password, String sms_code, String channel) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .register(phone,password,sms_code,channel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
