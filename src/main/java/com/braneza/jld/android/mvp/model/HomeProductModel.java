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
    public Observable<ProductsData> getProductsListProject(String status, int page, int pageSize, int type_id, String order_by) {
        // fetchProducts takes the page arguments first and status third, unlike this method's
        // signature, so this reordering must be kept in step with JldApiClient.
        return JldApiClient.getInstance(App.getAppContext())
                .fetchProducts(page, pageSize, type_id, status, order_by)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
