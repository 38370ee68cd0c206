package com.braneza.jld.android.module;

/**
 * 定向标密码验证
 */
public class OauthBorrowPwd extends BaseData {
}
