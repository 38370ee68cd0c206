/*
 * Loads one page of creditor right data and reports it to the view. Status 200 calls showSuccess,
 * and any other status shows the server's message. Stream failures are logged and shown as the
 * shared network error text.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.CreaditorRightData;
import com.braneza.jld.android.mvp.contract.CreditorRightContract;

import rx.Observer;

public class CreditorRightPresenter extends CreditorRightContract.Presenter
{
    @Override
    public void getCreditorRightData(int page)
    {
        // page goes to the model unchanged; this presenter keeps no page counter.
        mRxManage.add(mModel.getCreditorRightData(page)
                .subscribe(new Observer<CreaditorRightData>() {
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
                    public void onNext(CreaditorRightData data)
                    {
                        // Even a 2xx status such as 204 goes to showError; only 200 reaches
                        // showSuccess.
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
