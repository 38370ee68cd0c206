/*
 * Loads a filtered, sorted page of products and reports it to the view through showProductsSuccess
 * or showProductsError. Status 200 is the only success case.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.ProductsData;
import com.braneza.jld.android.mvp.contract.HomeProductContract;

import rx.Observer;

/**
 * 产品数据
 */
public class HomeProductPresenter extends HomeProductContract.Presenter {
    /**
     * Fetches one page of products of one type, filtered by key and sorted by order.
     * All five values go to the model unchanged.
     */
    @Override
    public void getProductsListProject(String key, int type, int page, int pageSize, String order) {
        // Each call opens a new subscription held by mRxManage. Earlier requests are not cancelled
        // here, so overlapping calls may each update the view.
        mRxManage.add(
                mModel.getProductsListProject(key, type, page, pageSize, order).subscribe(new Observer<ProductsData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream failures are logged and shown as the shared network error text,
                        // not the exception's own message.
                        KLog.e(e.getMessage());
                        mView.showProductsError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(ProductsData data) {
                        if (data.getStatus() == 200) {
                            mView.showProductsSuccess(data);
                        } else {
                            mView.showProductsError(data.getMessage());
                        }
                    }
                })
        );
    }
}
