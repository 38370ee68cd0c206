/*
 * Loads the income plan list for one product id and reports it through showIncomePlanSuccess on
 * status 200 or showIncomePlanError otherwise. Stream failures are logged and shown as the shared
 * network error text.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.IncomePlanData;
import com.braneza.jld.android.mvp.contract.IncomePlanContract;

import rx.Observer;

public class InfomenPlanPresenter extends IncomePlanContract.Presenter {

    @Override
    public void getProductIncomePlanList(String product_id) {
        // product_id is a String passed through unchanged; an empty id is not rejected here.
        mRxManage.add(mModel.getProductIncomePlanList(product_id)
                .subscribe(new Observer<IncomePlanData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getMessage());
                        mView.showIncomePlanError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(IncomePlanData data) {
                        // Any other status, for example 500, sends data.getMessage() to
                        // showIncomePlanError.
                        if (data.getStatus() == 200) {
                            mView.showIncomePlanSuccess(data);
                        } else {
                            mView.showIncomePlanError(data.getMessage());
                        }
                    }
                }));
    }
}
