package com.braneza.jld.android.module;

/**
 * 快捷充值
 */
public class BankChargeData extends BaseData {
}
