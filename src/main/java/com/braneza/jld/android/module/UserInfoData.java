/*
 * Holds a user's profile data. UserInfoData extends BaseData and adds one DataBean with identity,
 * risk and status fields plus a list of BankDataBean entries. Most fields are strings;
 * invest_count, bind_status and risk_switch are ints and risk_time is a long, and all four read 0
 * when never set. getBank_data creates an empty list on first read so callers can iterate without
 * a null check, while every other accessor only stores or returns its field. Both nested classes
 * are static and Serializable, so a DataBean serializes together with its bank entries.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户个人信息数据
 */
public class UserInfoData extends BaseData {

    /**
     * Null until setData runs; getData does not create it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can exist and serialize without an enclosing UserInfoData.
     */
    public static class DataBean implements Serializable{

        private String idcard;
        private int invest_count;
        /**
         * The is_ fields are strings, not booleans, so tests must compare against the exact string
         * stored. Each is null when never set.
         */
        private String is_borrow;
        private String platcust;
        private String shake_status;
        private String real_name;
        private String is_setpinpass;
        private String tel;
        private String risk_info;
        private String is_verify;
        private String risk_level;
        private String uid;
        /**
         * Ints read 0 when never set, so 0 and a missing value look the same.
         */
        private int bind_status;
        private String username;
        private String head;
        private int risk_switch;
        private String code;
        /**
         * A long that reads 0 when never set; nothing here fixes its unit.
         */
        private long risk_time;
        /**
         * A list that was never set and an empty list both reach callers as an empty list, because
         * getBank_data replaces null.
         */
        private List<BankDataBean> bank_data;

        /**
         * Replaces a null list with an empty ArrayList and keeps it, so repeated calls return the
         * same instance and items added to it stay in the bean. After setBank_data(null), the next
         * call makes a new empty list.
         */
        public List<BankDataBean> getBank_data() {
            if(bank_data==null)
                bank_data=new ArrayList<BankDataBean>();
            return bank_data;
        }

        public int getBind_status() {
            return bind_status;
        }

        public String getCode() {
            return code;
        }

        public String getHead() {
            return head;
        }

        public String getIdcard() {
            return idcard;
        }

        public int getInvest_count() {
            return invest_count;
        }

        public String getIs_borrow() {
            return is_borrow;
        }

        public String getIs_setpinpass() {
            return is_setpinpass;
        }

        public String getIs_verify() {
            return is_verify;
        }

        public String getPlatcust() {
            return platcust;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getRisk_info() {
            return risk_info;
        }

        public String getRisk_level() {
            return risk_level;
        }

        public int getRisk_switch() {
            return risk_switch;
        }

        public long getRisk_time() {
            return risk_time;
        }

        public String getShake_status() {
            return shake_status;
        }

        public String getTel() {
            return tel;
        }

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show through
         * getBank_data. Passing null is allowed, and the getter then supplies an empty list.
         */
        public void setBank_data(List<BankDataBean> bank_data) {
            this.bank_data = bank_data;
        }

        public void setBind_status(int bind_status) {
            this.bind_status = bind_status;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public void setInvest_count(int invest_count) {
            this.invest_count = invest_count;
        }

        public void setIs_borrow(String is_borrow) {
            this.is_borrow = is_borrow;
        }

        public void setIs_setpinpass(String is_setpinpass) {
            this.is_setpinpass = is_setpinpass;
        }

        public void setIs_verify(String is_verify) {
            this.is_verify = is_verify;
        }

        public void setPlatcust(String platcust) {
            this.platcust = platcust;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public void setRisk_info(String risk_info) {
            this.risk_info = risk_info;
        }

        public void setRisk_level(String risk_level) {
            this.risk_level = risk_level;
        }

        public void setRisk_switch(int risk_switch) {
            this.risk_switch = risk_switch;
        }

        public void setRisk_time(long risk_time) {
            this.risk_time = risk_time;
        }

        public void setShake_status(String shake_status) {
            this.shake_status = shake_status;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * One bank entry of six strings, each returned exactly as stored and null when never set.
         */
        public static class BankDataBean implements Serializable{
            private String bank_num;
            private String bank_name;
            private String bank_city;
            private String bank_province;
            private String bank_img;
            private String bank_address;

            public String getBank_address() {
                return bank_address;
            }

            public String getBank_city() {
                return bank_city;
            }

            public String getBank_img() {
                return bank_img;
            }

            public String getBank_name() {
                return bank_name;
            }

            public String getBank_num() {
                return bank_num;
            }

            public String getBank_province() {
                return bank_province;
            }

            public void setBank_address(String bank_address) {
                this.bank_address = bank_address;
            }

            public void setBank_city(String bank_city) {
                this.bank_city = bank_city;
            }

            public void setBank_img(String bank_img) {
                this.bank_img = bank_img;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public void setBank_num(String bank_num) {
                this.bank_num = bank_num;
            }

            public void setBank_province(String bank_province) {
                this.bank_province = bank_province;
            }
        }
    }
}
