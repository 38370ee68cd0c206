/*
 * Provides MainContract with its two requests, the action data and the version data. Each request
 * is built exactly as in MVPModel: it runs on the IO scheduler and delivers its result on the
 * Android main thread.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.ActionData;
import com.braneza.jld.android.module.VersionData;
import com.braneza.jld.android.mvp.contract.MainContract;

import rx.Observable;
import rx.schedulers.Schedulers;

public class MainModel implements MainContract.Model {
    @Override
    public Observable<ActionData> getActionData() {
        String invest_code="";
        if(AppDataCache.getInstance().getUserInfo()!=null){
        }
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchAction(invest_code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<VersionData> getVersionData() {
        // No arguments, so every call builds the same request.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchVersion()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
