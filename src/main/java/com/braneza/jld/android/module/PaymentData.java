package com.braneza.jld.android.module;

/**
 * 回款
 */
public class PaymentData extends BaseData {
}
