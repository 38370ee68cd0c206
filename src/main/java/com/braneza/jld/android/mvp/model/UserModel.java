/*
 * Provides UserContract with the user-account requests: capital and profile info, login, nickname
 * change, the message list, and head-image upload. Each request comes from the JldApiClient
 * instance with its arguments forwarded in order, subscribes on Schedulers.io(), and delivers on
 * the Android main thread so presenters can update views from the callbacks. Several of these
 * calls repeat ones in MVPModel, MessageModel and RegisterModel.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.LoginData;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.module.UploadHeadData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.UserContract;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UserModel implements UserContract.Model {

    @Override
    public Observable<UserCapitalData> getUserCapitalInfo() {
        // Written on one line but identical in effect to the multi-line version in MVPModel.
        return JldApiClient.getInstance(App.getAppContext()).fetchUserCapital().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserInfoData> getUserInfo() {
        return JldApiClient.getInstance(App.getAppContext()).fetchUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<LoginData> login(String username, String pwd, String pushId) {
        // pushId is supplied by the caller and sent with the credentials; nothing here fills it
        // in.
        return JldApiClient
                .getInstance(App.getAppContext())
                .login(username, pwd, pushId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseData> modifyNickname(String name) {
        // The name is forwarded as given, with no length or empty check.
        return JldApiClient.getInstance(App.getAppContext())
            .updateNickname(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MessageData> queryMessageDataList(int pageSize, int page, int type) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchMessages(pageSize,page,type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UploadHeadData> uploadUserHead(String file_path) {
        // Only the file path String is passed here; the file itself is not opened or checked in
        // this method.
        return JldApiClient
            .getInstance(App.getAppContext())
            .uploadHead(file_path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
