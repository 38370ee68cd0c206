/*
 * Wraps four JldApiClient requests for the withdrawal flow: sending an SMS code, fetching user
 * capital, checking a trade password and submitting a withdrawal. Each method passes its arguments
 * on unchanged and applies the same threading. The request runs on the io scheduler, and results
 * reach the caller on the main-thread scheduler. No state is kept between calls.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.TardeOauthData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.WithDrawData;
import com.braneza.jld.android.mvp.contract.WithDrawContact;

import rx.Observable;
import rx.schedulers.Schedulers;

public class WithDrawModel implements WithDrawContact.Model {

    @Override
    public Observable<BaseData> getSms(String mobile, int type) {

        // subscribeOn puts the work on the io scheduler, while observeOn moves only what follows
        // it, the caller's observer, to the main thread.
        return JldApiClient.getInstance(App.getAppContext())
                .sendSms(mobile, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserCapitalData> getUserCapitalInfo() {
        return JldApiClient.getInstance(App.getAppContext())
                .fetchUserCapital().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<TardeOauthData> oauthTradePwd(String deal_pass) {
        return JldApiClient.getInstance(App.getAppContext())
                .fetchTardeOauth(deal_pass).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<WithDrawData> withdraw(String money, String gateway_no,
            String sms_code) {
        // money stays a String here, so nothing in this method parses, rounds or range-checks it.
        return JldApiClient.getInstance(App.getAppContext())
                .fetchWithdraw(money, gateway_no, sms_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
