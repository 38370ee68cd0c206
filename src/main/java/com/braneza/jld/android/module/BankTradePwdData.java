/*
 * Maps the set-trade-password response. Its DataBean declares no fields, so Gson drops whatever
 * data holds.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 设置交易密码
 */
public class BankTradePwdData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
    }
}
