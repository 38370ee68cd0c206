/*
 * Loads one page of coupons and passes the response to the view, treating only status 200 as
 * success. Other statuses show the server's message, and stream failures are logged and replaced
 * by the shared network error text.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.CouponData;
import com.braneza.jld.android.mvp.contract.CouponContract;

import rx.Observer;

public class CouponPresenter extends CouponContract.Presenter
{
    @Override
    public void getCouponData(int page)
    {
        // page is forwarded unchanged, so paging state lives with the caller, not in this
        // presenter.
        mRxManage.add(mModel.getCouponData(page)
                .subscribe(new Observer<CouponData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        KLog.e(e.getMessage());
                        mView.showError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(CouponData data)
                    {
                        // Any value but 200, for example 201, counts as failure.
                        if (data.getStatus() == 200)
                        {
                            mView.showSuccess(data);
                        }
                        else
                        {
                            mView.showError(data.getMessage());
                        }
                    }
                }));
    }
}
