/*
 * One broad contract groups version, activity, capital, withdrawal, SMS, trade password, bank
 * account, recharge, banner, invite, award, coupon, shake and borrowing requests. Each of the
 * Presenter's twenty-seven abstract requests has a Model method with matching parameters that
 * returns an rx Observable of its own data type. The names match except getActivonData, whose
 * Model counterpart is getActionData. The View declares only showSuccess, taking Object, and
 * showError, so an implementation that receives results through showSuccess has to tell the data
 * types apart itself.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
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

import rx.Observable;

public interface MVPContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        @Override public void onStart() {

        }

        public abstract void getVersionData();
        /**
         * Spelled getActivonData here, while the Model's no-argument method that returns
         * ActionData is getActionData, so a text search for one name does not find the other.
         */
        public abstract void getActivonData();
        public abstract void getUserCapitalInfo();
        /**
         * withdraw sends the trade password along with the amount, while getWithdrawCommission
         * takes only an amount.
         */
        public abstract void withdraw(String amount, String bankAccout, String tradePassword);
        /**
         * The amount is a float here. withdraw and sumbitWithDrawQuick take it as a String, and
         * sumbitRechargeData takes it as a long.
         */
        public abstract void getWithdrawCommission(float amount);
        public abstract void getSms(String phone,int type);
        /**
         * The Model counterpart yields TardeOauthData, the same type that BankAddContract's
         * oauthTradePwd returns.
         */
        public abstract void oauthTradePwd(String password);
        public abstract void setPwdForBank(String password);
        public abstract void getBankTypeList();
        /**
         * All five arguments are Strings, so the order bankCode, cardNo, idCard, realName, phone
         * must match the Model method exactly, because a swap compiles without error.
         */
        public abstract void applyAccountForBank(String bankCode, String cardNo, String idCard, String realName, String phone);
        /**
         * Takes the same five values as applyAccountForBank, in the same order, plus smsCode
         * and orderNo.
         */
        public abstract void confirmAccountForBank(String bankCode, String cardNo, String idCard, String realName, String phone, String smsCode, String orderNo);
        /**
         * The amount is a long, source an int and open a String, unlike the String amounts of
         * withdraw, sumbitChargeQuick and sumbitWithDrawQuick.
         */
        public abstract void sumbitRechargeData(long amount, int source, String open);
        public abstract void getCommonBannerDataList(String type);
        /**
         * Both invite reward lists are paged, but getInviteRewardDetail takes the page size first.
         */
        public abstract void getInviteReward(int pageNum, int pageSize);
        public abstract void getInviteRewardDetail(int pageSize, int pageNum);
        /**
         * Sends a phone number together with an SMS code, and the Model answers with plain
         * BaseData.
         */
        public abstract void setUserPhone(String phone, String smsCode);
        public abstract void getUserAward(int type);
        public abstract void exchangeCoupon(String couponCode);
        /**
         * changeUserShake takes its shake status as a String, unlike the int type of
         * getUserAward.
         */
        public abstract void changeUserShake(String shakeStatus);
        public abstract void getLimitMoney(String token);
        public abstract void getUserInfo();
        /**
         * Takes appId then cardNo, both Strings, and the Model yields BankInfo.
         */
        public abstract void getBankInfo(String appId, String cardNo);
        /**
         * Takes no arguments on either side, so the caller does not choose a card through this
         * signature.
         */
        public abstract void sumbitUnbindBank();
        /**
         * The order is amount, smsCode, tradePassword. In sumbitWithDrawQuick, cardNo sits between
         * amount and tradePassword and smsCode comes last.
         */
        public abstract void sumbitChargeQuick(String amount, String smsCode, String tradePassword);
        public abstract void borrowVerfypwd(String borrowId, String password);
        /**
         * Takes no arguments, unlike getSms, which needs a phone and a type. The Model yields
         * BankApplySmsData.
         */
        public abstract void bankAppplySms();
        public abstract void sumbitWithDrawQuick(String amount, String cardNo, String tradePassword, String smsCode);
    }

    /**
     * Each method returns an rx Observable of its own concrete data type, even though the View's
     * showSuccess accepts only Object.
     */
    interface Model extends BaseModel {
        Observable<VersionData> getVersionData();
        Observable<ActionData> getActionData();
        Observable<UserCapitalData> getUserCapitalInfo();
        Observable<WithDrawData> withdraw(String amount, String bankAccout, String tradePassword);
        Observable<WithdrawCommissionData> getWithdrawCommission(float amount);
        Observable<BaseData> getSms(String phone,int type);
        Observable<TardeOauthData> oauthTradePwd(String password);
        Observable<BankTradePwdData> setPwdForBank(String password);
        Observable<BankTypeData> getBankTypeList();
        Observable<BankApplyData> applyAccountForBank(String bankCode, String cardNo, String idCard, String realName, String phone);
        Observable<BankConfirmData> confirmAccountForBank(String bankCode, String cardNo, String idCard, String realName, String phone, String smsCode, String orderNo);
        Observable<RechargeData> sumbitRechargeData(long amount, int source, String open);
        Observable<CommonBannerData> getCommonBannerDataList(String type);
        Observable<InviteReward> getInviteReward(int pageNum, int pageSize);
        Observable<InviteRewardDetail> getInviteRewardDetail(int pageSize, int pageNum);
        Observable<BaseData> setUserPhone(String phone, String smsCode);
        Observable<MyAwardData> getUserAward(int type);
        Observable<ExchangeCoupon> exchangeCoupon(String couponCode);
        Observable<ShakeData> changeUserShake(String shakeStatus);
        Observable<BankLimitMoney> getLimitMoney(String token);
        Observable<UserInfoData> getUserInfo();
        Observable<BankInfo> getBankInfo(String appId, String cardNo);
        Observable<BankUnbindData> sumbitUnbindBank();
        Observable<BankChargeData> sumbitChargeQuick(String amount, String smsCode, String tradePassword);
        Observable<OauthBorrowPwd> borrowVerfypwd(String borrowId, String password);
        Observable<BankApplySmsData> bankAppplySms();
        Observable<BankWithdrawData> sumbitWithDrawQuick(String amount, String cardNo, String tradePassword, String smsCode);
    }

    interface View extends BaseView {
        void showError(String msg);
        /**
         * Declared with Object, so results of every request share this one signature, and an
         * implementation must check the runtime type before using type-specific data.
         */
        void showSuccess(Object vd);
    }
}
