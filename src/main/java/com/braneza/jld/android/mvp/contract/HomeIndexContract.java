/*
 * The home page loads four independent pieces: banners, statistics, notices and recommended
 * products. Each Presenter request mirrors a Model method that returns an rx Observable. The View
 * has its own success and failure callback for each piece, so each result can be shown or reported
 * on its own.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.BannerData;
import com.braneza.jld.android.module.HomeStatisticData;
import com.braneza.jld.android.module.NoticeData;
import com.braneza.jld.android.module.ProductsData;

import rx.Observable;

public interface HomeIndexContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        @Override public void onStart() {

        }

        public abstract void getBannerData();
        public abstract void getHomeStatisticData();
        /**
         * Page number comes before page size here, the reverse of the order getAccountStreamData
         * uses.
         */
        public abstract void getNotice(int pageNum,int pageSize);
        public abstract void getRecommendProject();

    }

    interface Model extends BaseModel {
        Observable<BannerData> getBannerData();
        Observable<HomeStatisticData> getHomeStatisticData();
        Observable<NoticeData> getNotice(int pageNum,int pageSize);
        Observable<ProductsData> getRecommendProject();
    }

    interface View extends BaseView {
        void showBannderError(String msg);
        void showBannerSuccess(BannerData vd);
        void showStatisticFault(String msg);
        void showStatisticSuccess(HomeStatisticData data);

        void showNotificationSuccess(NoticeData data);
        void showNotificationError(String msg);
        void showProductsSuccess(ProductsData data);
        void showProductsError(String msg);
    }
}
