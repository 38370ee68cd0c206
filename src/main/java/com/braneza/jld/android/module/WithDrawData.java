package com.braneza.jld.android.module;

/**
 * 提现返回信息
 */
public class WithDrawData extends BaseData {
}
