package com.braneza.jld.android.module;

/**
 * 交易记录
 */
public class BillData extends BaseData {
}
