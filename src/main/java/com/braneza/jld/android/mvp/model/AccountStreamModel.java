/*
 * Supplies account stream pages by asking JldApiClient for the given page size, page and type,
 * subscribing on the IO scheduler and observing results on the main thread.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.AccountStreamData;
import com.braneza.jld.android.mvp.contract.AccountStreamContract;

import rx.Observable;
import rx.schedulers.Schedulers;

public class AccountStreamModel implements AccountStreamContract.Model{

    @Override
    public Observable<AccountStreamData> getAccountStreamData(int pageSize, int page, int type) {
        // The client is looked up on every call with the application context, so this model keeps
        // no state of its own.
        return JldApiClient.getInstance(App.getAppContext())
                .fetchAccountStream(pageSize, page, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
