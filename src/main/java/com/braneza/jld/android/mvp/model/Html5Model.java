/*
 * Looks up an HTML5 page for an integer type by calling fetchHtml5 on JldApiClient, subscribing on
 * the IO scheduler and observing on the main thread.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.Html5Data;
import com.braneza.jld.android.mvp.contract.Html5Contract;

import rx.Observable;
import rx.schedulers.Schedulers;

public class Html5Model implements Html5Contract.Model{
    @Override
    public Observable<Html5Data> getHtml5PageUrl(int type) {
        // type is forwarded unchanged; this model gives its values no meaning.
        return JldApiClient.getInstance(App.getAppContext())
                .fetchHtml5(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
