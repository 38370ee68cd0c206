/*
 * Provides ModifyTradeContract with two requests: one sends an SMS code and one changes the trade
 * password using that code. Both subscribe on Schedulers.io() and deliver on the main thread.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.ModifyTradeContract;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ModifyTradeModel implements ModifyTradeContract.Model {
    @Override
    public Observable<BaseData> getSms(String phone, int type) {
        // Makes the same sendSms(phone, type) call as MVPModel.getSms, with type passed through
        // unchanged.
        return JldApiClient
            .getInstance(App.getAppContext())
            .sendSms(phone,type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The three Strings go to modifyTradePassword in the order cardLast8, newPassword, code. A
     * swap compiles unnoticed.
     */
    @Override
    public Observable<BaseData> modifyTradePass(String cardLast8, String newPassword, String code) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .modifyTradePassword(cardLast8,newPassword,code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
