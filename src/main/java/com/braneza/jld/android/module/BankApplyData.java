/*
 * Maps the account-application response. Its data carries a single value, bank_store_order_no, as
 * a string.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 开户绑卡申请
 */
public class BankApplyData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null when the server omits the key.
         */
        private String bank_store_order_no;

        public String getBank_store_order_no() {
            return bank_store_order_no;
        }

        public void setBank_store_order_no(String bank_store_order_no) {
            this.bank_store_order_no = bank_store_order_no;
        }
    }
}
