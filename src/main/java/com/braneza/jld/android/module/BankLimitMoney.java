/*
 * Maps the bank-limit response. data carries the limit as one string, str_limit, which is null
 * when the key is absent.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 银行限额
 */
public class BankLimitMoney extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String str_limit;

        public String getStr_limit() {
            return str_limit;
        }

        public void setStr_limit(String str_limit) {
            this.str_limit = str_limit;
        }
    }
}
