/*
 * Implements TradeContract.Model with four methods that each return null directly, without calling
 * JldApiClient or applying schedulers. No method here reads its arguments.
 */
package com.braneza.jld.android.mvp.model;

import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.BillData;
import com.braneza.jld.android.module.RechargeData;
import com.braneza.jld.android.module.WithDrawData;
import com.braneza.jld.android.mvp.contract.TradeContract;

import rx.Observable;

public class TradeModel implements TradeContract.Model {
    /**
     * None of the seven parameters is used in building the result.
     */
    @Override
    public Observable<BillData> buildRechargeBillInfo(String userId, String payment, String orderDesc, int customerType, int cardType, int notifyUrlType, int fundIntoType) {
        return null;
    }

    @Override
    public Observable<WithDrawData> buildWithDrawBillInfo(String userId, String amount, String orderDesc, int orderType, int payChannelType, int notifyUrlType, int cardType) {
        return null;
    }

    @Override
    public Observable<BaseData> oauthTradePassword(String password) {
        return null;
    }

    @Override
    public Observable<RechargeData> queryRechargeBillInfo(String billNo) {
        return null;
    }
}
