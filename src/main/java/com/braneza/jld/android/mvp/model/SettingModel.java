package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.SettingContract;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Model for SettingContract. logout calls the API's logout on the IO scheduler and reports back
 * on the main thread.
 */
public class SettingModel implements SettingContract.Model {
    @Override
    public Observable<BaseData> logout() {
        return JldApiClient.getInstance(App.getAppContext()).logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
