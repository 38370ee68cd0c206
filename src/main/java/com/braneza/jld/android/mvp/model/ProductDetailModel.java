/*
 * Supplies the product detail screen's requests: the product itself, its red packets, the user's
 * capital, password checks, and the investment submission. Each method takes the JldApiClient
 * instance, forwards its Strings by position, subscribes on Schedulers.io() and delivers on the
 * main thread. borrowVerfypwd, getUserCapitalInfo and oauthTradePwd build the same requests as
 * MVPModel.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.OauthBorrowPwd;
import com.braneza.jld.android.module.ProductDetailData;
import com.braneza.jld.android.module.ProductInvestData;
import com.braneza.jld.android.module.ProjectRedPacketData;
import com.braneza.jld.android.module.TardeOauthData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.mvp.contract.ProductDetailContract;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ProductDetailModel implements ProductDetailContract.Model {
    @Override
    public Observable<OauthBorrowPwd> borrowVerfypwd(String borrow_id, String password) {
        // borrow_id is sent first, then password.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchOauthBorrowPwd(borrow_id,password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ProductDetailData> getProductDetail(String product_id) {
        // product_id is forwarded as a String without validation.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchProductDetail(product_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * borrow_id and amount are both Strings, forwarded by position to fetchRedPacket. amount is
     * not parsed here.
     */
    @Override
    public Observable<ProjectRedPacketData> getProjectRedpacketList(String borrow_id, String amount) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchRedPacket(borrow_id,amount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserCapitalData> getUserCapitalInfo() {
        // Takes no arguments; the request carries only what JldApiClient adds.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchUserCapital()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<TardeOauthData> oauthTradePwd(String trade_pwd) {
        // trade_pwd is passed as given, with no hashing or trimming here.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchTardeOauth(trade_pwd)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * amount stays an unparsed String. borrow_id comes before coupon_id, so keep this
     * order matched to fetchProductInvest.
     */
    @Override
    public Observable<ProductInvestData> sumbitProductInvest(String borrow_id, String coupon_id, String amount) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchProductInvest(borrow_id,coupon_id,amount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
