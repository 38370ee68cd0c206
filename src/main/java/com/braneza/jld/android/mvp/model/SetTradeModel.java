package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.SetTradeContract;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Model for SetTradeContract. The trade password goes unchanged to setTradePassword; the request
 * runs on the IO scheduler and the result arrives on the main thread.
 */
public class SetTradeModel implements SetTradeContract.Model {
    @Override
    public Observable<BaseData> setTradePassword(String trade_pwd) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .setTradePassword(trade_pwd)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
