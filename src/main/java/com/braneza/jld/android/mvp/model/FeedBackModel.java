/*
 * Submits feedback text to JldApiClient, with the request subscribed on the IO scheduler and the
 * result observed on the main-thread scheduler.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.FeedBackContract;

import rx.Observable;
import rx.schedulers.Schedulers;

public class FeedBackModel implements FeedBackContract.Model {

    /**
     * content is forwarded as given; this layer neither trims it nor checks its length.
     */
    @Override
    public Observable<BaseData> sumbitFeedContent(String content) {
        // The feedback text is sent through sendFeedback, and the result is only a BaseData
        // status.
        return JldApiClient.getInstance(App.getAppContext())
                .sendFeedback(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
