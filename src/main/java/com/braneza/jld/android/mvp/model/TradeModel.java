package com.braneza.jld.android.mvp.model;

import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.BillData;
import com.braneza.jld.android.module.RechargeData;
import com.braneza.jld.android.module.WithDrawData;
import com.braneza.jld.android.mvp.contract.TradeContract;

import rx.Observable;

/**
 * Model for TradeContract.
 */
public class TradeModel implements TradeContract.Model {
    @Override
    public Observable<BillData> buildRechargeBillInfo(String bank_code, String card_no, String cursion, int id, int money, int realname, int token) {
        return null;
    }

    @Override
    public Observable<WithDrawData> buildWithDrawBillInfo(String bank_code, String card_no, String cursion, int id, int money, int realname, int token) {
        return null;
    }

    @Override
    public Observable<BaseData> oauthTradePassword(String password) {
        return null;
    }

    @Override
    public Observable<RechargeData> queryRechargeBillInfo(String value) {
        return null;
    }
}
