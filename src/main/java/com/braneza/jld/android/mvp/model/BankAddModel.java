/*
 * Serves the bank-card binding flow with four requests to JldApiClient: binding a card, reading
 * user info, verifying the trade password and sending an SMS code. Every method looks up the
 * client with the application context, subscribes on the IO scheduler and observes on the
 * main-thread scheduler. The model has no fields, so within this class no call depends on another.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.BankAddData;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.TardeOauthData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.BankAddContract;

import rx.Observable;
import rx.schedulers.Schedulers;

public class BankAddModel implements BankAddContract.Model {


    @Override
    public Observable<BankAddData> bindBankData(String cardNo, String phone, String province, String city, String branch, String hasCard, String smsCode) {
        // Arguments go to addBank in the order they arrive, so callers must keep the card number,
        // phone, province, city, branch, has-card flag, SMS code order.
        return JldApiClient.getInstance(App.getAppContext())
                .addBank(cardNo, phone, province, city, branch, hasCard, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserInfoData> getUserInfo() {
        // User info comes from fetchUserInfo, the same client call that IdentityOauthModel uses
        // for its own getUserInfo.
        return JldApiClient.getInstance(App.getAppContext())
                .fetchUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<TardeOauthData> oauthTradePwd(String tardePass) {
        // The trade password string reaches fetchTardeOauth unchanged; no check is made on it in
        // this class.
        return JldApiClient.getInstance(App.getAppContext())
                .fetchTardeOauth(tardePass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The SMS request uses sendSms, the same call the forgot-password flow uses.
     */
    @Override
    public Observable<BaseData> getSms(String mobile, int type) {
        return JldApiClient.getInstance(App.getAppContext())
                .sendSms(mobile, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
