/*
 * Implements the bond subscription model contract; getBondSubData returns null for any id and
 * makes no JldApiClient request.
 */
package com.braneza.jld.android.mvp.model;

import com.braneza.jld.android.module.BondSubscriptionData;
import com.braneza.jld.android.mvp.contract.BondSubscriptionContract;

import rx.Observable;

public class BondSubscriptionModel implements BondSubscriptionContract.Model{
    @Override
    public Observable<BondSubscriptionData> getBondSubData(int id) {
        return null;
    }
}
