/*
 * Maps the card-lookup response: data holds bank_name, the bank for the card number, filled by
 * Gson from that exact key.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 银行卡所属银行
 */
public class BankInfo extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String bank_name;

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }
    }
}
