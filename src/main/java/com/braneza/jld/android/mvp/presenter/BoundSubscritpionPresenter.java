/*
 * Loads one page of bond subscription data and hands it to the view. Status 200 calls showSuccess,
 * and any other status shows the server's message. A stream failure is logged, then shown as the
 * shared network error text.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BondSubscriptionData;
import com.braneza.jld.android.mvp.contract.BondSubscriptionContract;

import rx.Observer;

public class BoundSubscritpionPresenter extends BondSubscriptionContract.Presenter
{

    @Override
    public void getBondSubData(int page)
    {
        // page passes to the model as given; nothing here checks for zero or negative values.
        mRxManage.add(mModel.getBondSubData(page)
                .subscribe(new Observer<BondSubscriptionData>() {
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
                    public void onNext(BondSubscriptionData data)
                    {
                        // Any value but 200, such as 201, takes the error branch.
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
