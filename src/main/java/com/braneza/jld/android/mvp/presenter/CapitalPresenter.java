/*
 * Fetches the user's capital summary once per call and reports it to the view. Status 200 is the
 * only success case, and other statuses are shown by their server message. Stream failures are
 * logged and shown as the shared network error text.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.CapitalData;
import com.braneza.jld.android.mvp.contract.CapitalContract;

import rx.Observer;

public class CapitalPresenter extends CapitalContract.Presenter
{
    @Override
    public void getCapitalData()
    {
        // Each call starts a new subscription, and repeated calls are not merged, so overlapping
        // requests each update the view.
        mRxManage.add(mModel.getCapitalData()
                .subscribe(new Observer<CapitalData>() {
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
                    public void onNext(CapitalData data)
                    {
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
