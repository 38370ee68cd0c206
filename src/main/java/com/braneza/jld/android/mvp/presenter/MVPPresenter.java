/*
 * Sends the view's requests for bank-account opening, SMS codes, borrow and trade passwords,
 * coupons, activity and banner data, invitation rewards, awards, user and capital data, version
 * data, recharge, withdrawal and unbinding to the model, one model call per method. Each method
 * subscribes to the Observable the model returns and hands the Subscription to mRxManage, which is
 * inherited along with mModel and mView from MVPContract.Presenter. Every observer follows the
 * same rule. A signalled error is logged and shown as Constants.networkErrorMessage. A reply with
 * status 200 goes to showSuccess, and any other status sends the reply's own message to showError.
 * onCompleted is empty everywhere, so the view gets no signal when a stream ends.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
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

import rx.Observer;

/**
 * Presenter 持有View 和Model 的引用，用于在View和Model之间传递和处理消息
 */

public class MVPPresenter extends MVPContract.Presenter{

    /**
     * The five identity and card fields go to the model in one request. confirmAccountForBank
     * takes the same five again plus smsCode and orderNo, and this presenter keeps none of them
     * between calls, so the caller must supply them a second time.
     */
    @Override
    public void applyAccountForBank(String bankCode, String cardNo, String idCard, String realName, String phone) {
        // subscribe returns the Subscription, and mRxManage is the only place it is kept; no field
        // of this class holds it.
        mRxManage.add(mModel.applyAccountForBank(bankCode,cardNo,idCard,realName,phone).subscribe(new Observer<BankApplyData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // onError ends the stream, so onNext is not called after it. Only the log receives
                // the throwable's message, which may be null.
                KLog.e(e.getMessage());
                // Any error the Observable signals reaches the view as the same fixed
                // Constants.networkErrorMessage. With RxJava's subscribe(Observer), this includes
                // an exception thrown inside onNext, so the actual cause is visible only in the
                // log.
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BankApplyData bankApplyData) {
                // 200 is the only status treated as success. For example, a reply with status 201
                // and one with status 500 both go to showError with their getMessage() text.
                if (bankApplyData.getStatus() == 200){
                    mView.showSuccess(bankApplyData);
                }else {
                    mView.showError(bankApplyData.getMessage());
                }
            }
        }));
    }

    /**
     * Takes no arguments, so the request carries only what mModel.bankAppplySms adds itself. The
     * BankApplySmsData reply is reported through the same showSuccess and showError pair as every
     * other call here.
     */
    @Override
    public void bankAppplySms() {

        mRxManage.add(mModel.bankAppplySms().subscribe(new Observer<BankApplySmsData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BankApplySmsData bankApplySmsData) {
                if (bankApplySmsData.getStatus() == 200){
                    mView.showSuccess(bankApplySmsData);
                }else {
                    mView.showError(bankApplySmsData.getMessage());
                }
            }
        }));
    }

    /**
     * The OauthBorrowPwd reply is checked only for status 200. No field of it is read here, and
     * nothing is remembered for a later call.
     */
    @Override
    public void borrowVerfypwd(String borrowId, String password) {
        // The product id and password are forwarded as plain Strings; this presenter neither
        // stores nor alters them.
        mRxManage.add(mModel.borrowVerfypwd(borrowId,password).subscribe(new Observer<OauthBorrowPwd>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(OauthBorrowPwd oauthBorrowPwd) {
                if (oauthBorrowPwd.getStatus() == 200){
                    mView.showSuccess(oauthBorrowPwd);
                }else {
                    mView.showError(oauthBorrowPwd.getMessage());
                }
            }
        }));
    }

    /**
     * shakeStatus is a String passed as given. The ShakeData reply is not cached, so this
     * presenter does not know the current setting after the call.
     */
    @Override
    public void changeUserShake(String shakeStatus) {

        mRxManage.add(mModel.changeUserShake(shakeStatus).subscribe(new Observer<ShakeData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(ShakeData shakeData) {
                if (shakeData.getStatus() == 200){
                    mView.showSuccess(shakeData);
                }else {
                    mView.showError(shakeData.getMessage());
                }
            }
        }));

    }

    /**
     * Takes the five fields of applyAccountForBank plus smsCode and orderNo, and reports the
     * result as BankConfirmData.
     */
    @Override
    public void confirmAccountForBank(String bankCode, String cardNo, String idCard, String realName, String phone, String smsCode, String orderNo) {
        // smsCode and orderNo are forwarded unchanged. Nothing here compares them with an earlier
        // applyAccountForBank response.
        mRxManage.add(mModel.confirmAccountForBank(bankCode, cardNo, idCard, realName, phone, smsCode, orderNo).subscribe(new Observer<BankConfirmData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BankConfirmData bankConfirmData) {
                if (bankConfirmData.getStatus() == 200){
                    mView.showSuccess(bankConfirmData);
                }else {
                    mView.showError(bankConfirmData.getMessage());
                }
            }
        }));
    }

    /**
     * The code string is sent exactly as the caller gives it. An empty or unknown code is not
     * caught here; only a non-200 status and its message reject it.
     */
    @Override
    public void exchangeCoupon(String code) {

        mRxManage.add(mModel.exchangeCoupon(code).subscribe(new Observer<ExchangeCoupon>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(ExchangeCoupon exchangeCoupon) {
                if (exchangeCoupon.getStatus() == 200){
                    mView.showSuccess(exchangeCoupon);
                }else {
                    mView.showError(exchangeCoupon.getMessage());
                }
            }
        }));
    }

    /**
     * Calls mModel.getActionData, whose name differs from this method's own. MainPresenter has the
     * same request but sends a 200 reply to showData instead of showSuccess.
     */
    @Override
    public void getActivonData() {
        mRxManage.add(mModel.getActionData().subscribe(new Observer<ActionData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(ActionData actionData) {
                if (actionData.getStatus() == 200){
                    mView.showSuccess(actionData);
                }else {
                    mView.showError(actionData.getMessage());
                }
            }
        }));

    }

    @Override
    public void getBankInfo(String appId, String cardNo) {

        // appId and cardNo are passed through without checks; a non-200 status is the only
        // rejection the view sees.
        mRxManage.add(mModel.getBankInfo(appId, cardNo).subscribe(new Observer<BankInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BankInfo bankInfo) {
                // On status 200 the whole BankInfo object goes to the view; no field of it is read
                // here.
                if (bankInfo.getStatus() == 200){
                    mView.showSuccess(bankInfo);
                }else {
                    mView.showError(bankInfo.getMessage());
                }
            }
        }));
    }

    /**
     * Takes no filter, so the list depends only on the model and server. The BankTypeData is
     * forwarded whole on status 200.
     */
    @Override
    public void getBankTypeList() {
        mRxManage.add(mModel.getBankTypeList().subscribe(new Observer<BankTypeData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BankTypeData bankTypeData) {
                if (bankTypeData.getStatus() == 200){
                    mView.showSuccess(bankTypeData);
                }else {
                    mView.showError(bankTypeData.getMessage());
                }
            }
        }));
    }

    /**
     * type is forwarded as a String without checks. An unrecognised value is rejected only if the
     * reply's status is something other than 200.
     */
    @Override
    public void getCommonBannerDataList(String type) {

        mRxManage.add(mModel.getCommonBannerDataList(type).subscribe(new Observer<CommonBannerData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(CommonBannerData commonBannerData) {
                if (commonBannerData.getStatus() == 200){
                    mView.showSuccess(commonBannerData);
                }else {
                    mView.showError(commonBannerData.getMessage());
                }
            }
        }));

    }

    /**
     * Both ints go to the model in the order received; for example, getInviteReward(1, 20) calls
     * mModel.getInviteReward(1, 20). No range check is made, so zero or negative values reach the
     * model.
     */
    @Override
    public void getInviteReward(int page, int pageSize) {
        mRxManage.add(mModel.getInviteReward(page, pageSize).subscribe(new Observer<InviteReward>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(InviteReward inviteReward) {
                if (inviteReward.getStatus()==200){
                    mView.showSuccess(inviteReward);
                }else {
                    mView.showError(inviteReward.getMessage());
                }
            }
        }));
    }

    /**
     * The arguments keep their pageSize, page order when passed on; for example,
     * getInviteRewardDetail(20, 1) calls mModel.getInviteRewardDetail(20, 1). A caller must use
     * this order, not the one getInviteReward expects.
     */
    @Override
    public void getInviteRewardDetail(int pageSize, int page) {
        // This takes the paging pair of getInviteReward the other way round and returns
        // InviteRewardDetail; both report through showSuccess and showError.
        mRxManage.add(mModel.getInviteRewardDetail(pageSize, page).subscribe(new Observer<InviteRewardDetail>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(InviteRewardDetail inviteRewardDetail) {
                if (inviteRewardDetail.getStatus() == 200){
                    mView.showSuccess(inviteRewardDetail);
                }else {
                    mView.showError(inviteRewardDetail.getMessage());
                }
            }
        }));

    }

    /**
     * This is the only method here that takes a token from its caller. The token is forwarded
     * untouched, and BankLimitMoney is reported under the usual status-200 rule.
     */
    @Override
    public void getLimitMoney(String token) {
        mRxManage.add(mModel.getLimitMoney(token).subscribe(new Observer<BankLimitMoney>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BankLimitMoney bankLimitMoney) {
                if (bankLimitMoney.getStatus() == 200){
                    mView.showSuccess(bankLimitMoney);
                }else {
                    mView.showError(bankLimitMoney.getMessage());
                }
            }
        }));
    }

    /**
     * phone and opType are passed on without interpretation. The reply is plain BaseData, the same
     * type setUserPhone reports, so a view using both methods receives BaseData through
     * showSuccess from either call.
     */
    @Override
    public void getSms(String phone, int opType) {
        mRxManage.add(mModel.getSms(phone, opType).subscribe(new Observer<BaseData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.getStatus() == 200){
                    mView.showSuccess(baseData);
                }else {
                    mView.showError(baseData.getMessage());
                }
            }
        }));

    }

    /**
     * type is the only input. For example, getUserAward(1) calls mModel.getUserAward(1), and a
     * MyAwardData reply with status 200 goes to showSuccess.
     */
    @Override
    public void getUserAward(int type) {
        // Only the award type is sent; there is no paging.
        mRxManage.add(mModel.getUserAward(type).subscribe(new Observer<MyAwardData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(MyAwardData myAwardData) {
                if (myAwardData.getStatus() == 200){
                    mView.showSuccess(myAwardData);
                }else {
                    mView.showError(myAwardData.getMessage());
                }
            }
        }));
    }

    /**
     * Takes no arguments. The UserCapitalData is neither read nor stored here, so each call
     * fetches it anew.
     */
    @Override
    public void getUserCapitalInfo() {
        mRxManage.add(mModel.getUserCapitalInfo().subscribe(new Observer<UserCapitalData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(UserCapitalData userCapitalData) {
                if (userCapitalData.getStatus() == 200){
                    mView.showSuccess(userCapitalData);
                }else {
                    mView.showError(userCapitalData.getMessage());
                }
            }
        }));
    }

    /**
     * Like getUserCapitalInfo, this keeps no copy of the UserInfoData it receives; a view that
     * wants fresh data must call again.
     */
    @Override
    public void getUserInfo() {
        mRxManage.add(mModel.getUserInfo().subscribe(new Observer<UserInfoData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(UserInfoData data) {
                if (data.getStatus() == 200){
                    mView.showSuccess(data);
                }else {
                    mView.showError(data.getMessage());
                }
            }
        }));
    }

    /**
     * Uses the same request and callbacks as MainPresenter.getVersionData; both send a 200 reply
     * to showSuccess.
     */
    @Override
    public void getVersionData() {
        mRxManage.add(mModel.getVersionData().subscribe(new Observer<VersionData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(VersionData versionData) {
                if (versionData.getStatus() == 200){
                    mView.showSuccess(versionData);
                }else {
                    mView.showError(versionData.getMessage());
                }
            }
        }));
    }

    /**
     * amount is a float here, while sumbitWithDrawQuick and withdraw take String amounts, so a
     * caller holding such a String must convert it first. The value is forwarded with no rounding
     * or sign check.
     */
    @Override
    public void getWithdrawCommission(float amount) {
        mRxManage.add(mModel.getWithdrawCommission(amount).subscribe(new Observer<WithdrawCommissionData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(WithdrawCommissionData withdrawCommissionData) {
                if (withdrawCommissionData.getStatus() == 200){
                    mView.showSuccess(withdrawCommissionData);
                }else {
                    mView.showError(withdrawCommissionData.getMessage());
                }
            }
        }));
    }

    /**
     * payPwd is sent unchanged and not stored. Any rejection of it reaches the view only as a
     * non-200 status with its message, and no attempt count is kept.
     */
    @Override
    public void oauthTradePwd(String payPwd) {
        mRxManage.add(mModel.oauthTradePwd(payPwd).subscribe(new Observer<TardeOauthData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(TardeOauthData tardeOauthData) {
                if (tardeOauthData.getStatus() == 200){
                    mView.showSuccess(tardeOauthData);
                }else {
                    mView.showError(tardeOauthData.getMessage());
                }
            }
        }));
    }

    /**
     * tradePassword is forwarded once. If two entries must match, that check is not done here.
     */
    @Override
    public void setPwdForBank(String tradePassword) {
        mRxManage.add(mModel.setPwdForBank(tradePassword).subscribe(new Observer<BankTradePwdData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BankTradePwdData bankTradePwdData) {
                if (bankTradePwdData.getStatus() == 200){
                    mView.showSuccess(bankTradePwdData);
                }else {
                    mView.showError(bankTradePwdData.getMessage());
                }
            }
        }));
    }

    /**
     * phone and smsCode are forwarded as a pair. This presenter does not remember the phone given
     * to getSms, so nothing ties the two calls together.
     */
    @Override
    public void setUserPhone(String phone, String smsCode) {
        mRxManage.add(mModel.setUserPhone(phone, smsCode).subscribe(new Observer<BaseData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BaseData baseData) {

                if (baseData.getStatus() == 200){
                    mView.showSuccess(baseData);
                }else {
                    mView.showError(baseData.getMessage());
                }
            }
        }));
    }

    /**
     * amount is a String here, while sumbitRechargeData takes a long. No parsing happens in this
     * presenter, so the string's format is whatever the model accepts.
     */
    @Override
    public void sumbitChargeQuick(String amount, String smsCode, String tradePassword) {
        mRxManage.add(mModel.sumbitChargeQuick(amount, smsCode, tradePassword).subscribe(new Observer<BankChargeData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BankChargeData bankChargeData) {
                if (bankChargeData.getStatus() == 200){
                    mView.showSuccess(bankChargeData);
                }else {
                    mView.showError(bankChargeData.getMessage());
                }
            }
        }));

    }

    /**
     * amount (a long) and source (an int) are forwarded with no unit conversion or range check.
     * For example, sumbitRechargeData(100, 1, open) calls mModel.sumbitRechargeData(100, 1, open)
     * with the same values.
     */
    @Override
    public void sumbitRechargeData(long amount, int source, String open) {
        mRxManage.add(mModel.sumbitRechargeData(amount, source, open).subscribe(new Observer<RechargeData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(RechargeData data) {
                if (data.getStatus() == 200){
                    mView.showSuccess(data);
                }else {
                    mView.showError(data.getMessage());
                }
            }
        }));
    }

    /**
     * No card is named in this call. The BankUnbindData is reported on status 200, and no local
     * state changes either way.
     */
    @Override
    public void sumbitUnbindBank() {
        mRxManage.add(mModel.sumbitUnbindBank().subscribe(new Observer<BankUnbindData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BankUnbindData bankUnbindData) {
                if (bankUnbindData.getStatus() == 200){
                    mView.showSuccess(bankUnbindData);
                }else {
                    mView.showError(bankUnbindData.getMessage());
                }
            }
        }));
    }

    @Override
    public void sumbitWithDrawQuick(String amount, String cardNo, String tradePassword, String smsCode) {
        // tradePassword and smsCode are forwarded unchanged alongside the amount and card number.
        mRxManage.add(mModel.sumbitWithDrawQuick(amount, cardNo, tradePassword, smsCode).subscribe(new Observer<BankWithdrawData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BankWithdrawData bankWithdrawData) {
                // The BankWithdrawData reply is forwarded whole. Its fields are not read here, so
                // any new balance must be fetched separately, for example through
                // getUserCapitalInfo.
                if (bankWithdrawData.getStatus() == 200){
                    mView.showSuccess(bankWithdrawData);
                }else {
                    mView.showError(bankWithdrawData.getMessage());
                }
            }
        }));
    }

    @Override
    public void withdraw(String amount, String bankCardId, String payPwd) {
        // This takes a payment password where sumbitWithDrawQuick takes tradePassword and smsCode;
        // the two report through the same showSuccess and showError.
        mRxManage.add(mModel.withdraw(amount, bankCardId, payPwd).subscribe(new Observer<WithDrawData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(WithDrawData data) {
                if (data.getStatus() == 200){
                    mView.showSuccess(data);
                }else {
                    mView.showError(data.getMessage());
                }
            }
        }));
    }
}
