/*
 * Sends the requests for changing a trade password: an SMS code request, and the change itself,
 * which takes the last eight card digits, the new password and the code. Each call subscribes an
 * Observer to the model's Observable and passes the subscription to mRxManage. Status 200 reaches
 * the view's success callback, other statuses show the server's message, and request failures show
 * Constants.networkErrorMessage.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.ModifyTradeContract;

import rx.Observer;

public class ModifyTradePresenter extends ModifyTradeContract.Presenter {
    @Override
    public void getSms(String phone,int type) {
        // The type argument is forwarded as is; this presenter gives it no meaning of its own.
        mRxManage.add(mModel.getSms(phone,type).subscribe(new Observer<BaseData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showSmsError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.getStatus() == 200){
                    mView.showSmsSuccess(baseData);
                }else {
                    mView.showSmsError(baseData.getMessage());
                }
            }
        }));
    }

    @Override
    public void modifyTradePass(String cardLast8, String newPassword, String code) {
        // The arguments reach the model in the order cardLast8, newPassword, code. All three are
        // strings, so swapping them would still compile.
        mRxManage.add(mModel.modifyTradePass(cardLast8,newPassword,code).subscribe(new Observer<BaseData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // In RxJava 1 onError ends the stream, so no onNext follows it and the view gets
                // one error callback for this request.
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.getStatus() == 200){
                    mView.showSuccess(baseData);
                }else {
                    mView.showError(baseData.getMessage());
                }
            }
        }));
    }
}
