/*
 * Drives the password screens: it asks the model for an SMS code and for a password change, either
 * from the old password or from a code and phone number, and reports each outcome to the view.
 * Every method follows one path: it builds the model's Observable, subscribes an Observer and
 * hands the subscription to mRxManage. A response with status 200 goes to a success callback. Any
 * other status shows the server's message, and a failure of the request itself shows
 * Constants.networkErrorMessage. SMS results use their own view callbacks, apart from the password
 * results.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.ModifyPasswordContract;

import rx.Observer;

public class ModifyPasswordPresenter extends ModifyPasswordContract.Presenter {
    @Override
    public void getSms(String phone,int type) {
        // No observeOn is applied here, so these callbacks run on whichever thread the model's
        // Observable emits on.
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
    public void modifyPassByLogin(String oldPassword, String newPassword) {
        // Both password-change methods report through showSuccess and showError, so the callback
        // alone does not tell the view which of the two requests answered.
        mRxManage.add(mModel.modifyPassByLogin(oldPassword,newPassword).subscribe(new Observer<BaseData>() {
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
                if (baseData.getStatus() == 200){
                    mView.showSuccess(baseData);
                }else {
                    mView.showError(baseData.getMessage());
                }
            }
        }));
    }

    @Override
    public void modifyPassword(String newPassword, String code, String phone) {
        mRxManage.add(mModel.modifyPassword(newPassword,code,phone).subscribe(new Observer<BaseData>() {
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
                if (baseData.getStatus() == 200){
                    mView.showSuccess(baseData);
                }else {
                    mView.showError(baseData.getMessage());
                }
            }
        }));
    }
}
