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
     * This variant takes no phone, only the new password and SMS code. modifyPassword below adds
     * the phone as its first argument.
     */
    @Override
    public Observable<BaseData> modifyPassByLogin(String password, String sms_code) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .modifyPassword(password,sms_code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseData> modifyPassword(String phone, String password, String sms_code) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .resetPassword(phone,password,sms_code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
