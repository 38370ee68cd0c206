/*
 * Provides capital data through one method that calls fetchCapital on the JldApiClient instance
 * for the application context, doing the work on the IO scheduler and observing results on the
 * main thread.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.CapitalData;
import com.braneza.jld.android.mvp.contract.CapitalContract;

import rx.Observable;
import rx.schedulers.Schedulers;

public class CapitalModel implements CapitalContract.Model{

    @Override
    public Observable<CapitalData> getCapitalData() {
        return JldApiClient.getInstance(App.getAppContext())
                .fetchCapital()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
