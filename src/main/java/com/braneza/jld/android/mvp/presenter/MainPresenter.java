/*
 * Runs two requests, activity data and version data. Each subscribes to a model Observable and
 * adds the Subscription to mRxManage. A signalled error is logged and shown as
 * Constants.networkErrorMessage, and a status other than 200 shows the reply's message. The two
 * differ only in where a 200 reply goes: activity data to showData, version data to showSuccess.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.ActionData;
import com.braneza.jld.android.module.VersionData;
import com.braneza.jld.android.mvp.contract.MainContract;

import rx.Observer;

public class MainPresenter extends MainContract.Presenter{

    @Override
    public void getActivonData() {
        mRxManage.add(mModel.getActionData().subscribe(new Observer<ActionData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(ActionData actionData) {
                if (actionData.getStatus() == 200){
                    // Sending this to showData rather than showSuccess lets the view tell the
                    // activity reply from the version reply by callback alone.
                    mView.showData(actionData);
                }else {
                    mView.showError(actionData.getMessage());
                }
            }
        }));
    }

    @Override
    public void getVersionData() {
        mRxManage.add(mModel.getVersionData().subscribe(new Observer<VersionData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(VersionData versionData) {
                if (versionData.getStatus() == 200){
                    mView.showSuccess(versionData);
                }else {
                    mView.showError(versionData.getMessage());
                }
            }
        }));
    }
}
