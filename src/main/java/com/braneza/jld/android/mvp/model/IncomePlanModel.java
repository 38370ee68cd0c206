/*
 * Fetches the income plan list for one product id through JldApiClient, subscribing on the IO
 * scheduler and observing on the main thread.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.IncomePlanData;
import com.braneza.jld.android.mvp.contract.IncomePlanContract;

import rx.Observable;
import rx.schedulers.Schedulers;

public class IncomePlanModel implements IncomePlanContract.Model{

    @Override
    public Observable<IncomePlanData> getProductIncomePlanList(String productId) {
        // productId is passed as a string without parsing, so the id goes to the client in
        // whatever format the caller holds it.
        return JldApiClient.getInstance(App.getAppContext())
                .fetchIncomePlan(productId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
