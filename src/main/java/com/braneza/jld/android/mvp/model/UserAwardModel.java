/*
 * Supplies UserAwardContract with a single award request that runs on Schedulers.io() and delivers
 * on the Android main thread.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.MyAwardData;
import com.braneza.jld.android.mvp.contract.UserAwardContract;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Model for UserAwardContract. The award type goes straight to fetchMyAward, the same call
 * MVPModel.getUserAward makes.
 */
public class UserAwardModel implements UserAwardContract.Model {
    @Override
    public Observable<MyAwardData> getUserAward(int type) {
        // type is an int passed through without a range check.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchMyAward(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
