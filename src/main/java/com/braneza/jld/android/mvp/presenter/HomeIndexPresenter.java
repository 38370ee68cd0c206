/*
 * Loads the home screen's four sections, banners, statistics, notices and recommended products,
 * through separate model requests. Each request has its own pair of view callbacks. Because of
 * that, the sections can be fetched in any order or alone, and a failure in one reaches only that
 * section's error callback. Every handler treats status 200 as success and shows the server's
 * message for other statuses. Stream failures are logged before the shared network error text is
 * shown.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BannerData;
import com.braneza.jld.android.module.HomeStatisticData;
import com.braneza.jld.android.module.NoticeData;
import com.braneza.jld.android.module.ProductsData;
import com.braneza.jld.android.mvp.contract.HomeIndexContract;

import rx.Observer;

public class HomeIndexPresenter extends HomeIndexContract.Presenter {

    @Override
    public void getBannerData() {
        // The Subscription goes to mRxManage, and calling getBannerData twice starts two
        // independent requests.
        mRxManage.add(mModel.getBannerData().subscribe(new Observer<BannerData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                // showBannderError is used both for stream failures and for non-200 responses,
                // with different texts.
                mView.showBannderError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BannerData data) {
                if (data.getStatus() == 200) {
                    mView.showBannerSuccess(data);
                } else {
                    mView.showBannderError(data.getMessage());
                }
            }
        }));
    }

    @Override
    public void getHomeStatisticData() {
        mRxManage.add(mModel.getHomeStatisticData().subscribe(new Observer<HomeStatisticData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                // Statistics use showStatisticFault for both failure paths: the shared network
                // text here, the server message below.
                mView.showStatisticFault(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(HomeStatisticData data) {
                if (data.getStatus() == 200) {
                    mView.showStatisticSuccess(data);
                } else {
                    mView.showStatisticFault(data.getMessage());
                }

            }
        }));
    }

    @Override
    public void getNotice(int page, int rows) {
        // page and rows are forwarded unchanged, so the caller decides the paging.
        mRxManage.add(
                mModel.getNotice(page, rows).subscribe(new Observer<NoticeData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getMessage());
                        mView.showNotificationError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(NoticeData data) {
                        if (data.getStatus() == 200) {
                            mView.showNotificationSuccess(data);
                        } else {
                            mView.showNotificationError(data.getMessage());
                        }
                    }
                })
        );
    }

    @Override
    public void getRecommendProject() {
        // Recommended products arrive as ProductsData and use the showProducts callbacks.
        mRxManage.add(
                mModel.getRecommendProject().subscribe(new Observer<ProductsData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getMessage());
                        mView.showProductsError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(ProductsData data) {
                        // Any status other than 200, for example 404, shows data.getMessage()
                        // through showProductsError.
                        if (data.getStatus() == 200) {
                            mView.showProductsSuccess(data);
                        }else{
                            mView.showProductsError(data.getMessage());
                        }
                    }
                })
        );
    }
}
