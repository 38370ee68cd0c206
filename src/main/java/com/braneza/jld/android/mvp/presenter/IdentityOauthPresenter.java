/*
 * Submits a real name and ID card number for identity verification and loads user info. These are
 * two independent requests with separate view callbacks: showSuccess/showError for the submission
 * and showUserInfoSuccess/showUserInfoError for user info. Both treat status 200 as success and
 * show the server's message otherwise. Stream failures are logged before the shared network error
 * text is shown.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.IdentityOauthData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.IdentityOauthContract;

import rx.Observer;

public class IdentityOauthPresenter extends IdentityOauthContract.Presenter
{
    @Override
    public void sumbitIdentityOauth(String realName, String idCard)
    {
        // realName and idCard reach the model unchanged; no format or length check is done here.
        mRxManage.add(mModel.sumbitIdentityOauth(realName, idCard)
                .subscribe(new Observer<IdentityOauthData>() {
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
                    public void onNext(IdentityOauthData data)
                    {
                        if (data.getStatus() == 200)
                        {
                            // The view receives the full IdentityOauthData only when the status is
                            // 200.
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
    public void getUserInfo()
    {
        // This request can run before or after the submission, because the presenter does not
        // chain them.
        mRxManage.add(mModel.getUserInfo()
                .subscribe(new Observer<UserInfoData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        KLog.e(e.getMessage());
                        mView.showUserInfoError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(UserInfoData data)
                    {
                        if (data.getStatus() == 200)
                        {
                            mView.showUserInfoSuccess(data);
                        }
                        else
                        {
                            mView.showUserInfoError(data.getMessage());
                        }
                    }
                }));
    }
}
