package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.RegularProjectData;
import com.braneza.jld.android.mvp.contract.RegularProjectContact;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Model for RegularProjectContact. status, page and page_size go unchanged to fetchRegularProjects,
 * and results arrive on the main thread.
 */
public class RegularProjectModel implements RegularProjectContact.Model {
    @Override
    public Observable<RegularProjectData> getRegularProjectData(int status, int page, int page_size) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchRegularProjects(status,page,page_size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
