/*
 * Drives a bank card binding screen with four independent requests: binding the card, sending an
 * SMS code, loading user info and checking a trade password. Each request subscribes to the
 * matching model Observable, stores the Subscription in mRxManage and reports to its own pair of
 * view callbacks. Because of that, an SMS failure never reaches the binding error display. All
 * four treat only status 200 as success and show the server message otherwise; stream failures are
 * logged and shown as the shared network error text.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BankAddData;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.BankAddContract;

import rx.Observer;

public class BankAddPresenter extends BankAddContract.Presenter
{
    @Override
    public void bindBankData(String cardNo, String phone, String province, String city, String branch, String hasCard, String smsCode)
    {
        // All seven values are strings and go to the model in the order received. Swapping province
        // and city would not be caught by the compiler.
        mRxManage.add(mModel.bindBankData(cardNo, phone, province,city,branch,hasCard,smsCode)
                .subscribe(new Observer<BankAddData>() {
                    // Completion is ignored. The view changes only in onNext or onError, so a
                    // stream that ends without a value leaves it untouched.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // The raw error text goes only to the log; the user sees
                        // Constants.networkErrorMessage whatever the cause.
                        KLog.e(e.getMessage());
                        mView.showError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(BankAddData data)
                    {
                        // Only an exact 200 is success; a response with status 500, for instance,
                        // shows data.getMessage() through showError instead.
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
    public void getSms(String mobile, int type)
    {
        mRxManage.add(mModel.getSms(mobile, type)
                .subscribe(new Observer<BaseData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        KLog.e(e.getMessage());
                        // SMS failures use showSmsError rather than showError, which keeps them
                        // apart from the binding result.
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
    public void getUserInfo()
    {
        // Takes no arguments, so the request carries nothing from this screen.
        mRxManage.add(mModel.getUserInfo()
                .subscribe(new Observer<UserInfoData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        KLog.e(e.getMessage());
                        // A failed user-info load reports through showUserInfoError, separate from
                        // the other three outcomes.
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

    @Override
    public void oauthTradePwd(String tradePass)
    {
        // Only the status and message of the returned BaseData are read, and the password string
        // is passed on unchanged.
        mRxManage.add(mModel.oauthTradePwd(tradePass)
                .subscribe(new Observer<BaseData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        KLog.e(e.getMessage());
                        mView.showTradePassError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(BaseData data)
                    {
                        if (data.getStatus() == 200)
                        {
                            mView.showTradePassSuccess(data);
                        }
                        else
                        {
                            mView.showTradePassError(data.getMessage());
                        }
                    }
                }));
    }
}
