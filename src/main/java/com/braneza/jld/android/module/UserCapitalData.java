/*
 * Holds the data part of a query. UserCapitalData extends BaseData and adds one Serializable
 * DataBean of money-related values such as active_balance and total_interest. All of them are
 * strings except expand_count, so any arithmetic needs parsing first. Each accessor only stores or
 * returns its field.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 查询用户余额等相关信息
 */
public class UserCapitalData extends BaseData {
    /**
     * Null until setData runs; getData never creates one.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it serializes without an enclosing UserCapitalData.
     */
    public static class DataBean implements Serializable{

        /**
         * Money values are strings, so adding them directly concatenates: "100" + "5" gives
         * "1005". Parse them first, for example with BigDecimal.
         */
        private String active_balance;
        private String money_freeze;
        private String coming_captial;
        private String coming_interest;
        private String uid;
        private String total_balance;
        /**
         * An int that reads 0 when never set.
         */
        private int expand_count;
        private String total_interest;
        private String every_interest;

        public String getActive_balance() {
            return active_balance;
        }

        public String getComing_captial() {
            return coming_captial;
        }

        public String getComing_interest() {
            return coming_interest;
        }

        public String getEvery_interest() {
            return every_interest;
        }

        public int getExpand_count() {
            return expand_count;
        }

        public String getMoney_freeze() {
            return money_freeze;
        }

        public String getTotal_balance() {
            return total_balance;
        }

        public String getTotal_interest() {
            return total_interest;
        }

        public String getUid() {
            return uid;
        }

        public void setActive_balance(String active_balance) {
            this.active_balance = active_balance;
        }

        public void setComing_captial(String coming_captial) {
            this.coming_captial = coming_captial;
        }

        public void setComing_interest(String coming_interest) {
            this.coming_interest = coming_interest;
        }

        public void setEvery_interest(String every_interest) {
            this.every_interest = every_interest;
        }

        public void setExpand_count(int expand_count) {
            this.expand_count = expand_count;
        }

        public void setMoney_freeze(String money_freeze) {
            this.money_freeze = money_freeze;
        }

        public void setTotal_balance(String total_balance) {
            this.total_balance = total_balance;
        }

        public void setTotal_interest(String total_interest) {
            this.total_interest = total_interest;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
