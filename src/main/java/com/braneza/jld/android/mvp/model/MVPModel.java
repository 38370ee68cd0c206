/*
 * Gives one presenter contract a wide set of account, bank-card, award, invite and version
 * requests as RxJava Observables. Every method follows the same three steps: take the JldApiClient
 * instance for the application context, call one request method with the arguments unchanged and
 * in the same order, then add schedulers. subscribeOn(Schedulers.io()) moves the subscription, and
 * the upstream work it starts, onto RxJava's IO pool. observeOn(AndroidSchedulers.mainThread())
 * delivers onNext, onError and onCompleted on the Android main thread, so a subscriber may update
 * views directly. The class keeps no state of its own.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.ActionData;
import com.braneza.jld.android.module.BankApplyData;
import com.braneza.jld.android.module.BankApplySmsData;
import com.braneza.jld.android.module.BankChargeData;
import com.braneza.jld.android.module.BankConfirmData;
import com.braneza.jld.android.module.BankInfo;
import com.braneza.jld.android.module.BankLimitMoney;
import com.braneza.jld.android.module.BankTradePwdData;
import com.braneza.jld.android.module.BankTypeData;
import com.braneza.jld.android.module.BankUnbindData;
import com.braneza.jld.android.module.BankWithdrawData;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.CommonBannerData;
import com.braneza.jld.android.module.ExchangeCoupon;
import com.braneza.jld.android.module.InviteReward;
import com.braneza.jld.android.module.InviteRewardDetail;
import com.braneza.jld.android.module.MyAwardData;
import com.braneza.jld.android.module.OauthBorrowPwd;
import com.braneza.jld.android.module.RechargeData;
import com.braneza.jld.android.module.ShakeData;
import com.braneza.jld.android.module.TardeOauthData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.module.VersionData;
import com.braneza.jld.android.module.WithDrawData;
import com.braneza.jld.android.module.WithdrawCommissionData;
import com.braneza.jld.android.mvp.contract.MVPContract;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Several methods here build the same request as a smaller model in this package, such as
 * MainModel, ProductDetailModel or UserModel, so a change to one request's arguments or schedulers
 * should be made in each copy.
 */
public class MVPModel implements MVPContract.Model {
    @Override
    public Observable<BankApplyData> applyAccountForBank(String bank_code, String card_no, String idcard, String real_name, String phone) {
        // The five Strings go to applyBank by position. confirmAccountForBank sends the same five
        // values first, in the same order, followed by sms_code and order_no.
        return JldApiClient
            .getInstance(App.getAppContext())
            .applyBank(bank_code,card_no,idcard,real_name,phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BankApplySmsData> bankAppplySms() {
        // Takes no arguments, so the request carries only what JldApiClient adds itself.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchBankApplySms()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<OauthBorrowPwd> borrowVerfypwd(String borrow_id, String password) {
        // Builds the same request as ProductDetailModel.borrowVerfypwd: borrow_id first, then
        // password.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchOauthBorrowPwd(borrow_id,password)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ShakeData> changeUserShake(String shake_status) {
        // shake_status stays a String and is not checked or converted here.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchShake(shake_status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BankConfirmData> confirmAccountForBank(String bank_code, String card_no, String idcard, String real_name, String phone, String sms_code, String order_no) {
        // Seven Strings are passed by position, so swapping any two of them still compiles without
        // warning. The first five match applyAccountForBank; sms_code and order_no come last.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchBankConfirm(bank_code,card_no,idcard,real_name,phone,sms_code,order_no)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ExchangeCoupon> exchangeCoupon(String coupon_code) {
        // coupon_code is passed on as given, with no trimming or empty-string check.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchExchangeCoupon(coupon_code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ActionData> getActionData() {
        String invest_code="";
        if(AppDataCache.getInstance().getUserInfo()!=null){
        }
        // MainModel.getActionData has the same body and sends the same fetchAction request.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchAction(invest_code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BankInfo> getBankInfo(String appId, String card_no) {
        // appId comes before card_no. Both are Strings, so the order is not checked by the
        // compiler.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchBankInfo(appId,card_no)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BankTypeData> getBankTypeList() {
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchBankTypes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommonBannerData> getCommonBannerDataList(String type) {
        // type selects the banner list on the request side and is passed on unchanged.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchCommonBanners(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<InviteReward> getInviteReward(int page, int size) {
        // Here page comes before size. For example, getInviteReward(1, 10) sends page 1 and size
        // 10.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchInviteReward(page,size)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<InviteRewardDetail> getInviteRewardDetail(int size, int page) {
        // The order is reversed from getInviteReward: size comes first. getInviteRewardDetail(10,
        // 1) sends size 10 and page 1, and because both are ints a swap compiles silently.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchInviteRewardDetail(size,page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BankLimitMoney> getLimitMoney(String token) {
        // Unlike the other requests in this class, the caller supplies a token explicitly.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchBankLimit(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * type is passed through unchanged. ModifyPasswordModel, ModifyTradeModel and RegisterModel
     * make the same sendSms call.
     */
    @Override
    public Observable<BaseData> getSms(String phone, int type) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .sendSms(phone,type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The int goes straight to fetchMyAward. UserAwardModel sends its type to the same
     * call.
     */
    @Override
    public Observable<MyAwardData> getUserAward(int type) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchMyAward(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserCapitalData> getUserCapitalInfo() {
        // ProductDetailModel.getUserCapitalInfo and UserModel.getUserCapitalInfo make the same
        // call.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchUserCapital()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UserInfoData> getUserInfo() {
        // The same fetchUserInfo request is built in UserModel and RegisterModel.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchUserInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<VersionData> getVersionData() {
        // Matches MainModel.getVersionData.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchVersion()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<WithdrawCommissionData> getWithdrawCommission(float withDrawMoney) {
        // The float amount goes to fetchWithdrawCommission with no rounding or range check in this
        // method.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchWithdrawCommission(withDrawMoney)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<TardeOauthData> oauthTradePwd(String trade_pwd) {
        // Matches ProductDetailModel.oauthTradePwd. fetchTardeOauth is a separate request from
        // fetchBankTradePwd, which setPwdForBank uses.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchTardeOauth(trade_pwd)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BankTradePwdData> setPwdForBank(String trade_pwd) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchBankTradePwd(trade_pwd)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseData> setUserPhone(String phone, String sms_code) {
        // Sends the phone and the SMS code together in a single bindPhone request. getSms is the
        // method here that requests the code.
        return JldApiClient
            .getInstance(App.getAppContext())
            .bindPhone(phone,sms_code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BankChargeData> sumbitChargeQuick(String amount, String sms_code, String trade_pwd) {
        // amount is a String and is not parsed here, so any formatting or validation of the number
        // has to happen before this call.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchBankCharge(amount,sms_code,trade_pwd)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * amount (long) and source (int) are forwarded without conversion, followed by
     * open.
     */
    @Override
    public Observable<RechargeData> sumbitRechargeData(long amount, int source, String open) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchRecharge(amount,source,open)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BankUnbindData> sumbitUnbindBank() {
        // Takes no card or account argument.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchBankUnbind()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Four Strings are passed in the order amount, card_no, trade_pwd, sms_code. A swap still
     * compiles unnoticed.
     */
    @Override
    public Observable<BankWithdrawData> sumbitWithDrawQuick(String amount, String card_no, String trade_pwd, String sms_code) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchBankWithdraw(amount,card_no,trade_pwd,sms_code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<WithDrawData> withdraw(String account_id, String withdraw_amount, String trade_pwd) {
        // This is a separate request from sumbitWithDrawQuick. It takes account_id and
        // withdraw_amount and no SMS code.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchWithdraw(account_id,withdraw_amount,trade_pwd)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
