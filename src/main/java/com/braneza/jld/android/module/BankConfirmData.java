/*
 * Maps the account-confirmation response, whose data object holds a single money field kept as a
 * string.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 开户绑卡确认
 */
public class BankConfirmData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Stays null when the key is missing.
         */
        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
