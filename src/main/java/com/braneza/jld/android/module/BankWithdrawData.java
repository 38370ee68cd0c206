package com.braneza.jld.android.module;

/**
 * 快捷提现
 */
public class BankWithdrawData extends BaseData {
}
