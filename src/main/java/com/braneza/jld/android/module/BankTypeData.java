/*
 * Maps the bank-list response: data is a JSON array, and each element gives a bank_code and a
 * bank_name.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;
import java.util.List;

/**
 * 银行列表
 */
public class BankTypeData extends BaseData {

    /**
     * Declared as a List, so data must arrive as an array. A JSON object there makes the Gson
     * parse fail, and a missing key leaves the list null.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String bank_code;
        private String bank_name;

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_code(String bank_code) {
            this.bank_code = bank_code;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }
    }
}
