/*
 * Loads the payment list from the model and passes the result to the view. It calls
 * showPaymentSuccess when the status is 200 and showPamentError with the server's message
 * otherwise, and a failure of the request itself shows Constants.networkErrorMessage.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.PaymentData;
import com.braneza.jld.android.mvp.contract.PaymentContract;

import rx.Observer;

/**
 * <pre>
 *     desc  : 列表模块逻辑层
 * </pre>
 */

public class PaymentPresenter extends PaymentContract.Presenter {
    @Override
    public void getPaymentList() {
        // The returned subscription goes to mRxManage rather than being kept in a field, so this
        // presenter holds no state of its own between calls.
        mRxManage.add(mModel.getPaymentList()
                .subscribe(new Observer<PaymentData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getMessage());
                        mView.showPamentError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(PaymentData paymentData) {
                        if (paymentData.getStatus() == 200) {
                            mView.showPaymentSuccess(paymentData);
                        } else {
                            mView.showPamentError(paymentData.getMessage());
                        }
                    }
                }));
    }
}
