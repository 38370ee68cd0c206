/*
 * Requests one page of account stream records from the model and routes the result to the view.
 * Status 200 goes to showSuccess, and any other status sends the server's message to showError. A
 * stream failure is logged and replaced with the shared network error text.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.AccountStreamData;
import com.braneza.jld.android.mvp.contract.AccountStreamContract;

import rx.Observer;

public class AccountStreamPresenter extends AccountStreamContract.Presenter
{
    @Override
    public void getAccountStreamData(int pageSize, int page, int type)
    {
        // pageSize, page and type reach the model unchanged, and the resulting Subscription is
        // held only by mRxManage, not by this presenter.
        mRxManage.add(mModel.getAccountStreamData(pageSize, page, type)
                .subscribe(new Observer<AccountStreamData>() {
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
                    public void onNext(AccountStreamData data)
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
