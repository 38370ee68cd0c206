/*
 * Submits feedback text through the model and reports the outcome. Status 200 calls showSuccess,
 * and any other status shows the server's message. A stream failure is logged and shown as the
 * shared network error text.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.FeedBackContract;

import rx.Observer;

public class FeedBackPresenter extends FeedBackContract.Presenter
{

    @Override
    public void sumbitFeedContent(String content)
    {
        // content is sent as given; an empty or blank string is not filtered here.
        mRxManage.add(mModel.sumbitFeedContent(content)
                .subscribe(new Observer<BaseData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        KLog.e(e.getMessage());
                        // The user never sees the exception's own message, only
                        // Constants.networkErrorMessage.
                        mView.showError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(BaseData data)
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
