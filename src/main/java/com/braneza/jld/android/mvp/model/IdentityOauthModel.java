/*
 * Supports identity verification. getUserInfo and sumbitIdentityOauth each build a fresh request
 * chain whose results are observed on the main-thread scheduler. Neither stores anything, so this
 * class imposes no order between them.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.IdentityOauthData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.IdentityOauthContract;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Reads user info and submits identity details, both through JldApiClient on the IO scheduler.
 */
public class IdentityOauthModel implements IdentityOauthContract.Model {
    @Override
    public Observable<UserInfoData> getUserInfo() {
        return JldApiClient.getInstance(App.getAppContext())
                .fetchUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<IdentityOauthData> sumbitIdentityOauth(String realName, String idCard) {
        // realName goes first and idCard second into fetchIdentityOauth; both are strings, so a
        // swapped pair would not be caught at compile time.
        return JldApiClient.getInstance(App.getAppContext())
                .fetchIdentityOauth(realName, idCard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
