/*
 * Fetches the user's awards of a given type and routes the result to the view. It calls
 * showSuccess on status 200 and showError with the server's message otherwise, and showError with
 * Constants.networkErrorMessage when the request fails.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.MyAwardData;
import com.braneza.jld.android.mvp.contract.UserAwardContract;

import rx.Observer;

/**
 * <pre>
 *     desc  : 列表模块逻辑层
 * </pre>
 */

public class UserAwardPresenter extends UserAwardContract.Presenter {


    /**
     * type is passed on unchecked.
     */
    @Override
    public void getUserAward(int type) {
        // No observeOn is applied here, so the view callbacks run on whichever thread the model's
        // Observable emits on.
        mRxManage.add(mModel.getUserAward(type)
                .subscribe(new Observer<MyAwardData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getMessage());
                        mView.showError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(MyAwardData myAwardData) {
                        // Only the status is checked, so a successful response with no awards
                        // still reaches showSuccess.
                        if (myAwardData.getStatus() == 200) {
                            mView.showSuccess(myAwardData);
                        } else {
                            mView.showError(myAwardData.getMessage());
                        }
                    }
                }));
    }
}
