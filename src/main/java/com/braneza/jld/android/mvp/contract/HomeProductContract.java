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
         * Paged product list filtered by typeId and productType and ordered by sort. Results go to
         * showProductsSuccess or showProductsError.
         */
        public abstract void getProductsListProject(String typeId, int productType, int pageNum, int pageSize, String sort);
    }

    interface Model extends BaseModel {
        Observable<ProductsData> getProductsListProject(String typeId, int productType, int pageNum, int pageSize, String sort);
    }

    interface View extends BaseView {
        void showProductsSuccess(ProductsData vd);
        void showProductsError(String msg);
    }
}
