package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.ModifyPasswordContract;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Model for ModifyPasswordContract. getSms makes the same sendSms call as the other models
 * here.
 */
public class ModifyPasswordModel implements ModifyPasswordContract.Model {
    @Override
    public Observable<BaseData> getSms(String phone, int type) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .sendSms(phone,type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This variant takes no phone or SMS code, only the old and the new password. modifyPassword
     * below takes the new password, the SMS code and the phone.
     */
    @Override
    public Observable<BaseData> modifyPassByLogin(String oldPassword, String newPassword) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .modifyPassword(oldPassword,newPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseData> modifyPassword(String newPassword, String code, String phone) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .resetPassword(newPassword,code,phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
