package com.braneza.jld.android.module;

/**
 * 银行短信验证码
 */
public class BankApplySmsData extends BaseData {
}
