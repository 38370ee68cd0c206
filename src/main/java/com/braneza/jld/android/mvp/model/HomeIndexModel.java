/*
 * Gathers the home screen's data through four independent JldApiClient requests: banners, home
 * statistics, a page of notices and recommended products. Each method returns its own Observable,
 * subscribed on the IO scheduler and observed on the main thread. None takes another's result as
 * input, so callers can subscribe to them separately.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.BannerData;
import com.braneza.jld.android.module.HomeStatisticData;
import com.braneza.jld.android.module.NoticeData;
import com.braneza.jld.android.module.ProductsData;
import com.braneza.jld.android.mvp.contract.HomeIndexContract;

import rx.Observable;
import rx.schedulers.Schedulers;

public class HomeIndexModel implements HomeIndexContract.Model {
    @Override
    public Observable<BannerData> getBannerData() {
        return JldApiClient.getInstance(App.getAppContext())
                .fetchBanners()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<HomeStatisticData> getHomeStatisticData() {
        return JldApiClient.getInstance(App.getAppContext())
                .fetchHomeStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<NoticeData> getNotice(int page, int pageSize) {
        // page and pageSize reach fetchNotices in the order they arrive, so getNotice(1, 10) sends
        // page 1 with a page size of 10.
        return JldApiClient.getInstance(App.getAppContext())
                .fetchNotices(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ProductsData> getRecommendProject() {
        return JldApiClient.getInstance(App.getAppContext())
                .fetchRecommendedProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
