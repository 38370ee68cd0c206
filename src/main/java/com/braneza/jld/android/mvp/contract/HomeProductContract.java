package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.ProductsData;

import rx.Observable;

public interface HomeProductContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        @Override public void onStart() {

        }

        /**
         * Paged product list of one type, filtered by key and sorted by order. Results go to
         * showProductsSuccess or showProductsError.
         */
        public abstract void getProductsListProject(String key, int type, int page, int pageSize, String order);
    }

    interface Model extends BaseModel {
        Observable<ProductsData> getProductsListProject(String key, int type, int page, int pageSize, String order);
    }

    interface View extends BaseView {
        void showProductsSuccess(ProductsData vd);
        void showProductsError(String msg);
    }
}
