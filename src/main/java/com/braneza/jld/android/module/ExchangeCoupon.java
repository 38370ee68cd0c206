package com.braneza.jld.android.module;

/**
 * 兑换码兑换
 */
public class ExchangeCoupon extends BaseData {
}
