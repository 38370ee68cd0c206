/*
 * Sends the withdrawal flow's server calls: requesting an SMS code, checking the trade password,
 * submitting the withdrawal and reading the capital balance. Each method follows one pattern. It
 * subscribes to the mModel call and adds the subscription to mRxManage. It then routes a status of
 * 200 to the view's success callback and anything else to its error callback. Every error callback
 * here takes only a message, so a network failure and a rejected request differ only in text. No
 * state is kept between calls, so any order of steps, such as checking the password before
 * withdrawing, is up to the view.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.WithDrawData;
import com.braneza.jld.android.mvp.contract.WithDrawContact;

import rx.Observer;

public class WithDrawPresenter extends WithDrawContact.Presenter {
    @Override
    public void getSms(String mobile, int usage) {
        // usage is forwarded unchanged; its meaning is defined between the caller and the server.
        mRxManage.add(mModel.getSms(mobile, usage).subscribe(new Observer<BaseData>() {
            @Override
            public void onCompleted() {

            }

            // Override order does not matter to rx, so onError coming before onNext in this class
            // changes nothing.
            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showSmsError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.getStatus() == 200) {
                    mView.showSmsSuccess(baseData);
                } else {
                    mView.showSmsError(baseData.getMessage());
                }
            }
        }));
    }

    @Override
    public void oauthTradePwd(String trade_pwd) {
        // The reply only reports pass or fail through its status; no token or state is kept here
        // for the later withdraw call.
        mRxManage.add(mModel.oauthTradePwd(trade_pwd).subscribe(new Observer<BaseData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showTradePassError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.getStatus() == 200) {
                    mView.showTradePassSuccess(baseData);
                } else {
                    mView.showTradePassError(baseData.getMessage());

                }
            }
        }));
    }

    @Override
    public void withdraw(String total_fee, String verify_code, String bank_id) {
        // total_fee, verify_code and bank_id stay strings with no parsing or validation here, so
        // the amount reaches the model exactly as the view built it.
        mRxManage.add(mModel.withdraw(total_fee, verify_code, bank_id).subscribe(new Observer<WithDrawData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showWithDrawError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(WithDrawData withDrawData) {
                if (withDrawData.getStatus() == 200) {
                    mView.showWithDrawSuccess(withDrawData);
                } else {
                    mView.showWithDrawError(withDrawData.getMessage());

                }
            }
        }));
    }

    @Override
    public void getUserCapitalInfo() {
        // This is the same request as UserPresenter.getUserCapitalInfo, but here the error
        // callback gets no status code, only text.
        mRxManage.add(mModel.getUserCapitalInfo().subscribe(new Observer<UserCapitalData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showUserCapitalError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(UserCapitalData userCapitalData) {
                if (userCapitalData.getStatus() == 200) {
                    mView.showUserCapitalSuccess(userCapitalData);
                } else {
                    mView.showUserCapitalError(userCapitalData.getMessage());
                }
            }
        }));
    }
}
