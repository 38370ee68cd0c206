package com.braneza.jld.android.module;

/**
 * 提现账户操作相关信息
 */
public class TardeOauthData extends BaseData {
}
