/*
 * Runs a password reset screen through three model requests: sending an SMS code, verifying that
 * code and setting a new password. Each one reports to its own view callbacks, showSms*,
 * showOauthSms* and showSuccess/showError, so the result of one step never lands in another step's
 * display. The presenter keeps no state between calls, and the caller decides the order of the
 * steps.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.ForgetPasswordContract;

import rx.Observer;

public class ForgetPasswordPresenter extends ForgetPasswordContract.Presenter
{
    @Override
    public void getSms(String mobile, int type)
    {
        // type is passed to the model unchanged.
        mRxManage.add(mModel.getSms(mobile, type)
                .subscribe(new Observer<BaseData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        KLog.e(e.getMessage());
                        // A failed SMS request shows the shared network error text through
                        // showSmsError, leaving the reset result display untouched.
                        mView.showSmsError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(BaseData data)
                    {
                        if (data.getStatus() == 200)
                        {
                            mView.showSmsSuccess(data);
                        }
                        else
                        {
                            mView.showSmsError(data.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void modifyPassword(String mobile, String password, String code)
    {
        // mobile, password and code go to the model unchanged; nothing here checks the password's
        // length or content.
        mRxManage.add(mModel.modifyPassword(mobile, password, code)
                .subscribe(new Observer<BaseData>() {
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
                    public void onNext(BaseData data)
                    {
                        // Only status 200 counts as a completed reset; any other status, such as
                        // 400, shows the server's message.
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

    @Override
    public void oauthSmc(String mobile, String code) {
        // mobile and code are forwarded unchanged, and the outcome goes only to the showOauthSms
        // callbacks.
        mRxManage.add(mModel.oauthSmc(mobile, code)
                .subscribe(new Observer<BaseData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        KLog.e(e.getMessage());
                        // Stream failures in the verification step are logged and shown as the
                        // shared network error text.
                        mView.showOauthSmsError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(BaseData data)
                    {
                        if (data.getStatus() == 200)
                        {
                            mView.showOauthSmsSuccess(data);
                        }
                        else
                        {
                            mView.showOauthSmsError(data.getMessage());
                        }
                    }
                }));
    }
}
