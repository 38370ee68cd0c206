/*
 * Connects the user-account screens to the model layer. Each public method calls the matching
 * mModel request, subscribes with an anonymous rx Observer, and hands the subscription to
 * mRxManage. A response whose status is 200 goes to the view's success callback, and any other
 * status sends the server's message to the matching error callback. A thrown error is logged
 * through KLog and reported with the shared Constants.networkErrorMessage. mModel, mView and
 * mRxManage come from UserContract.Presenter and are used without null checks, so they must be in
 * place before any method is called.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.LoginData;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.module.UploadHeadData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.UserContract;

import rx.Observer;

public class UserPresenter extends UserContract.Presenter {
    @Override
    public void queryMessageDataList(int pageSize, int page, int type) {
        // pageSize, page and type go to the model unchanged; the presenter keeps no paging state,
        // so the caller must track which page comes next.
        mRxManage.add(mModel.queryMessageDataList(pageSize, page, type).subscribe(new Observer<MessageData>() {
            @Override
            public void onNext(MessageData messageData) {
                if (messageData.getStatus() == 200) {
                    mView.showQueryMessageStateSuccess(messageData);
                } else {
                    // A rejected query reaches showQueryMessageStateError, but a thrown error goes
                    // to the generic showError below, so the view must handle both callbacks.
                    mView.showQueryMessageStateError(messageData.getMessage());
                }
            }

            // Nothing happens on completion; the view is updated only from onNext or onError.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }
        }));

    }

    @Override
    public void login(String mobile, String password, String jpushid) {
        // jpushid is sent with the credentials. The result goes to the generic
        // showSuccess/showError rather than to a login-specific callback.
        mRxManage.add(mModel.login(mobile, password, jpushid).subscribe(new Observer<LoginData>() {
            @Override
            public void onNext(LoginData loginData) {
                if (loginData.getStatus() == 200) {
                    mView.showSuccess(loginData);
                } else {
                    mView.showError(loginData.getMessage());
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                // A network failure and a server rejection both reach showError, so the view can
                // tell them apart only by the message text.
                mView.showError(Constants.networkErrorMessage);
            }
        }));
    }

    @Override
    public void getUserInfo() {
        mRxManage.add(mModel.getUserInfo().subscribe(new Observer<UserInfoData>() {
            @Override
            public void onNext(UserInfoData userInfoData) {
                if (userInfoData.getStatus() == 200) {
                    mView.showUserInfoSuccess(userInfoData);
                } else {
                    // The raw status is passed on, so the view can branch on the code as well as
                    // show the message.
                    mView.showUserInfoError(userInfoData.getStatus(), userInfoData.getMessage());
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                // Every thrown error reaches the view as the fixed code 10. A view that branches
                // on the code sees this value rather than a server status.
                mView.showUserInfoError(10, Constants.networkErrorMessage);
            }
        }));
    }

    @Override
    public void uploadUserHead(String filePath) {
        // filePath is forwarded as given; nothing here checks that the file exists or can be read.
        mRxManage.add(mModel.uploadUserHead(filePath).subscribe(new Observer<UploadHeadData>() {
            @Override
            public void onNext(UploadHeadData uploadHeadData) {
                if (uploadHeadData.getStatus() == 200) {
                    mView.showUserUploadHeadSuccess(uploadHeadData);
                } else {
                    mView.showUserUploadHeadError(uploadHeadData.getMessage());
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showUserUploadHeadError(Constants.networkErrorMessage);
            }
        }));
    }

    @Override
    public void modifyNickname(String nick_name) {
        // nick_name is forwarded without validation, and only the status and message of the
        // BaseData reply are used.
        mRxManage.add(mModel.modifyNickname(nick_name).subscribe(new Observer<BaseData>() {
            @Override
            public void onNext(BaseData baseData) {
                if (baseData.getStatus() == 200) {
                    mView.showNickNameSuccess(baseData);
                } else {
                    mView.showNickNameError(baseData.getMessage());
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showNickNameError(Constants.networkErrorMessage);
            }
        }));
    }

    @Override
    public void getUserCapitalInfo() {
        mRxManage.add(mModel.getUserCapitalInfo().subscribe(new Observer<UserCapitalData>() {
            @Override
            public void onNext(UserCapitalData userCapitalData) {
                if (userCapitalData.getStatus() == 200) {
                    mView.showUserCapitalSuccess(userCapitalData);
                } else {
                    // As in getUserInfo, the status code is passed on together with the message.
                    mView.showUserCapitalError(userCapitalData.getStatus(), userCapitalData.getMessage());
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                // Thrown errors use the fixed code 100 here, not the 10 used in getUserInfo, so a
                // view that handles both must not expect a single value.
                mView.showUserCapitalError(100, Constants.networkErrorMessage);
            }
        }));
    }
}
