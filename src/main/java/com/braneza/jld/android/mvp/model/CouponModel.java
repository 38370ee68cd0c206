/*
 * Implements the coupon model contract; getCouponData returns null for every id and makes no
 * request.
 */
package com.braneza.jld.android.mvp.model;

import com.braneza.jld.android.module.CouponData;
import com.braneza.jld.android.mvp.contract.CouponContract;

import rx.Observable;

public class CouponModel implements CouponContract.Model{

    @Override
    public Observable<CouponData> getCouponData(int id) {
        return null;
    }
}
