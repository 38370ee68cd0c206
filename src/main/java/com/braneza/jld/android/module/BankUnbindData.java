package com.braneza.jld.android.module;

/**
 * 解绑银行卡
 */
public class BankUnbindData extends BaseData {
}
