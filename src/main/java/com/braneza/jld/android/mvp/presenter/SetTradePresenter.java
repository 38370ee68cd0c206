/*
 * Sends a new trade password to the model and reports the result to the view. Status 200 calls
 * showSuccess, any other status calls showError with the server's message, and a request failure
 * calls showError with Constants.networkErrorMessage.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.SetTradeContract;

import rx.Observer;

public class SetTradePresenter extends SetTradeContract.Parsenter {
    @Override
    public void setTradePassword(String tradepwd) {
        mRxManage.add(mModel.setTradePassword(tradepwd).subscribe(new Observer<BaseData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BaseData baseData) {
                // Both kinds of failure reach showError, so the view sees only a message text and
                // not which kind occurred.
                if (baseData.getStatus() == 200){
                    mView.showSuccess(baseData);
                }else {
                    mView.showError(baseData.getMessage());
                }
            }
        }));
    }
}
