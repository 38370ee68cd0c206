/*
 * Asks the model for the Html5Data of a page id and passes the response to the view. Status 200
 * calls showSuccess, and any other status shows the server's message. Stream failures are logged
 * and shown as the shared network error text.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.Html5Data;
import com.braneza.jld.android.mvp.contract.Html5Contract;

import rx.Observer;

public class Html5Presenter extends Html5Contract.Presenter
{
    @Override
    public void getHtml5PageUrl(int pageId)
    {
        // pageId is forwarded as an int without range checks.
        mRxManage.add(mModel.getHtml5PageUrl(pageId)
                .subscribe(new Observer<Html5Data>() {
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
                    public void onNext(Html5Data data)
                    {
                        // Only 200 is success; the view then receives the whole Html5Data.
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
