/*
 * Handles requests that move money: building a recharge order, building a withdrawal order,
 * checking the trade password, and querying a recharge order by its number. Each method forwards
 * its arguments unchanged to the matching model call, subscribes an Observer and hands the
 * subscription to mRxManage. Responses with status 200 reach a success callback on the view. Other
 * statuses pass the server's message, and request failures pass Constants.networkErrorMessage, to
 * the error callback for that request. The four requests share no state here, so any order between
 * them is up to the caller.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.BillData;
import com.braneza.jld.android.module.RechargeData;
import com.braneza.jld.android.module.WithDrawData;
import com.braneza.jld.android.mvp.contract.TradeContract;

import rx.Observer;

/**
 * <pre>
 *     desc  : 实现层
 * </pre>
 */

public class TradePresenter extends TradeContract.Presenter {


    @Override
    public void buildRechargeBillInfo(String order_no,String amount_yuan,String ip,int order_source,int appchannel_id,int pay_type_id, int accountid) {
        // amount_yuan is a string and is sent without parsing. The seven arguments keep their
        // order in the model call, and because several share a type a swap would still compile.
        mRxManage.add(mModel.buildRechargeBillInfo(order_no,amount_yuan,ip,order_source,appchannel_id,pay_type_id,accountid).subscribe(new Observer<BillData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showRechargeBillError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BillData billData) {
                if (billData.getStatus() == 200){
                    mView.showRechargeBillSuccess(billData);
                }else {
                    mView.showRechargeBillError(billData.getMessage());
                }
            }
        }));
    }

    @Override
    public void buildWithDrawBillInfo(String order_no,String amount_yuan,String ip,int order_source,int appchannel_id,int bank_card_id, int accountid) {
        // The withdrawal call passes bank_card_id in the place where the recharge call passes
        // pay_type_id; the other arguments match.
        mRxManage.add(mModel.buildWithDrawBillInfo(order_no,amount_yuan,ip,order_source,appchannel_id,bank_card_id,accountid).subscribe(new Observer<WithDrawData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showWithdrawBillEroor(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(WithDrawData withDrawData) {
                if (withDrawData.getStatus() == 200){
                    mView.showWithdrawBillSuccess(withDrawData);
                }else {
                    mView.showWithdrawBillEroor(withDrawData.getMessage());
                }
            }
        }));
    }

    @Override
    public void oauthTradePassword(String tradepwd) {
        // tradepwd is sent as given; success and failure each reach their own view callback.
        mRxManage.add(mModel.oauthTradePassword(tradepwd).subscribe(new Observer<BaseData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showOauthTradePwdError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.getStatus() == 200){
                    mView.showOauthTradePwdSuccess(baseData);
                }else {
                    mView.showOauthTradePwdError(baseData.getMessage());
                }
            }
        }));
    }

    @Override
    public void queryRechargeBillInfo(String orderNo) {
        // orderNo is not checked for null or emptiness before the query is made.
        mRxManage.add(mModel.queryRechargeBillInfo(orderNo).subscribe(new Observer<RechargeData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showRechargeError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(RechargeData rechargeData) {
                // Status 200 sends the RechargeData to showRechareSuccess. This code does not
                // inspect the order's contents.
                if (rechargeData.getStatus() == 200) {
                    mView.showRechareSuccess(rechargeData);
                }else {
                    mView.showRechargeError(rechargeData.getMessage());
                }
            }
        }));
    }
}
