/*
 * Backs password recovery with three JldApiClient calls: sending an SMS code, checking that code
 * against the phone, and setting a new password. Each method subscribes on the IO scheduler and
 * observes on the main thread. The class holds no state, so the caller must run the steps in the
 * right order.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.ForgetPasswordContract;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ForgetPasswordModel implements ForgetPasswordContract.Model {
    @Override
    public Observable<BaseData> getSms(String phone, int type) {
        return JldApiClient.getInstance(App.getAppContext())
                .sendSms(phone, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseData> oauthSmc(String phone, String code) {
        // oauthSmc maps to verifyCode, with the phone first and the code second.
        return JldApiClient.getInstance(App.getAppContext())
                .verifyCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseData> modifyPassword(String phone, String password, String code) {
        // The new password goes through forgetPassword together with the phone and code, in the
        // order phone, password, code.
        return JldApiClient.getInstance(App.getAppContext())
                .forgetPassword(phone, password, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
