/*
 * Maps the add-card response, whose data object carries only reward_money, kept as the string the
 * server sent.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 绑定银行卡
 */
public class BankAddData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null when the key is absent from data.
         */
        private String reward_money;

        public String getReward_money() {
            return reward_money;
        }

        public void setReward_money(String reward_money) {
            this.reward_money = reward_money;
        }
    }
}
