/*
 * Runs the requests of the registration screen: an SMS code, registration with phone, password,
 * code and channel, login with phone, password and a push id, and fetching user info. The
 * presenter does not chain these calls; the view decides when each one is made. Each result is
 * routed by status: 200 goes to a success callback, and anything else goes to the matching error
 * callback with the server's message. A transport failure sends Constants.networkErrorMessage to
 * that same error callback.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.LoginData;
import com.braneza.jld.android.module.RegisterData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.RegisterContract;

import rx.Observer;

/**
 * <pre>
 *     desc  : 注册模块交互层
 * </pre>
 */

public class RegisterPresenter extends RegisterContract.Presenter {
    @Override
    public void getSms(String phone, int type) {
        // Each request here is independent; calling getSms twice starts two subscriptions, and the
        // view may receive two results.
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
    public void getUserInfo() {
        // getUserInfo takes no arguments, so nothing from this presenter selects which user is
        // fetched.
        mRxManage.add(mModel.getUserInfo().subscribe(new Observer<UserInfoData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showUserInfoError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(UserInfoData userInfoData) {
                if (userInfoData.getStatus() == 200){
                    mView.showUserInfoSuccess(userInfoData);
                }else {
                    mView.showUserInfoError(userInfoData.getMessage());
                }
            }
        }));
    }

    @Override
    public void login(String userPhone, String userPassword, String pushId) {
        // pushId is forwarded unchanged along with the phone and password. Login results use the
        // generic showSuccess and showError callbacks.
        mRxManage.add(mModel.login(userPhone,userPassword,pushId).subscribe(new Observer<LoginData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(LoginData loginData) {
                // LoginData is passed whole to the view on success; this presenter reads nothing
                // from it beyond the status.
                if (loginData.getStatus() == 200){
                    mView.showSuccess(loginData);
                }else {
                    mView.showError(loginData.getMessage());
                }
            }
        }));
    }

    @Override
    public void register(String userPhone,String userPassword, String code, String channel) {
        // channel is forwarded unchanged, with no check for an empty value here.
        mRxManage.add(mModel.register(userPhone,userPassword,code,channel).subscribe(new Observer<RegisterData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showRegisterError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(RegisterData data) {
                // Registration errors go to showRegisterError, apart from the showError used by
                // login, so the view can tell which step failed.
                if (data.getStatus() == 200){
                    mView.showRegisterSuccess(data);
                }else {
                    mView.showRegisterError(data.getMessage());
                }
            }
        }));
    }
}
