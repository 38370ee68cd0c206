package com.braneza.jld.android.module;

/**
 * 优惠券
 */
public class CouponData extends BaseData {
}
