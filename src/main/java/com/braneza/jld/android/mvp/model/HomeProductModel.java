package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.ProductsData;
import com.braneza.jld.android.mvp.contract.HomeProductContract;

import rx.Observable;
import rx.schedulers.Schedulers;

public class HomeProductModel implements HomeProductContract.Model{
    @Override
    public Observable<ProductsData> getProductsListProject(String key, int type, int page, int pageSize, String order) {
        // fetchProducts takes the key fourth, after the type and the paging values, unlike this
        // method's signature, so this reordering must be kept in step with JldApiClient.
        return JldApiClient.getInstance(App.getAppContext())
                .fetchProducts(type, page, pageSize, key, order)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
