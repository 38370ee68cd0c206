/*
 * Holds one product's details: BaseData's status and message plus a data bean of borrow fields.
 * Most values are strings, but the minimum and maximum amounts and the progress are floats and the
 * expiry time is a long, so those read as zero when absent instead of null.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 产品详情
 */
public class ProductDetailData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Identifier, name, amount, rate and duration are strings as delivered; they need parsing
         * before any arithmetic and stay null when missing.
         */
        private String borrow_id;
        private String borrow_name;
        private String borrow_money;
        private String borrow_interest_rate;
        private String borrow_duration;
        /**
         * Floats hold every whole number exactly only up to 16,777,216; above that some values
         * round, e.g. 16,777,217 is stored as 16,777,216, and fractions like 0.1 are not exact
         * either.
         */
        private float borrow_min;
        private float borrow_max;
        private String rest_borrow_money;
        /**
         * A float that reads 0.0 when absent, so a missing value looks like zero progress.
         */
        private float progress;
        private String repayment_type;
        private String rate_type;
        private String is_xinshou;
        /**
         * A plain string, kept and returned as stored.
         */
        private String password;
        /**
         * A long that reads 0 when absent; the unit is not fixed by this class.
         */
        private long expired_time;
        /**
         * These four info and log fields are strings; nothing here parses their content.
         */
        private String borrow_info;
        private String file_info;
        private String borrow_log;
        private String investor_log;

        public String getBorrow_id() {
            return borrow_id;
        }

        public String getBorrow_name() {
            return borrow_name;
        }

        public String getBorrow_money() {
            return borrow_money;
        }

        public String getBorrow_interest_rate() {
            return borrow_interest_rate;
        }

        public String getBorrow_duration() {
            return borrow_duration;
        }

        public float getBorrow_min() {
            return borrow_min;
        }

        public float getBorrow_max() {
            return borrow_max;
        }

        public String getRest_borrow_money() {
            return rest_borrow_money;
        }

        public float getProgress() {
            return progress;
        }

        public String getRepayment_type() {
            return repayment_type;
        }

        public String getRate_type() {
            return rate_type;
        }

        public String getIs_xinshou() {
            return is_xinshou;
        }

        public String getPassword() {
            return password;
        }

        public long getExpired_time() {
            return expired_time;
        }

        public String getBorrow_info() {
            return borrow_info;
        }

        public String getFile_info() {
            return file_info;
        }

        public String getBorrow_log() {
            return borrow_log;
        }

        public String getInvestor_log() {
            return investor_log;
        }

        public void setBorrow_id(String borrow_id) {
            this.borrow_id = borrow_id;
        }

        public void setBorrow_name(String borrow_name) {
            this.borrow_name = borrow_name;
        }

        public void setBorrow_money(String borrow_money) {
            this.borrow_money = borrow_money;
        }

        public void setBorrow_interest_rate(String borrow_interest_rate) {
            this.borrow_interest_rate = borrow_interest_rate;
        }

        public void setBorrow_duration(String borrow_duration) {
            this.borrow_duration = borrow_duration;
        }

        public void setBorrow_min(float borrow_min) {
            this.borrow_min = borrow_min;
        }

        public void setBorrow_max(float borrow_max) {
            this.borrow_max = borrow_max;
        }

        public void setRest_borrow_money(String rest_borrow_money) {
            this.rest_borrow_money = rest_borrow_money;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }

        public void setRepayment_type(String repayment_type) {
            this.repayment_type = repayment_type;
        }

        public void setRate_type(String rate_type) {
            this.rate_type = rate_type;
        }

        public void setIs_xinshou(String is_xinshou) {
            this.is_xinshou = is_xinshou;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setExpired_time(long expired_time) {
            this.expired_time = expired_time;
        }

        public void setBorrow_info(String borrow_info) {
            this.borrow_info = borrow_info;
        }

        public void setFile_info(String file_info) {
            this.file_info = file_info;
        }

        public void setBorrow_log(String borrow_log) {
            this.borrow_log = borrow_log;
        }

        public void setInvestor_log(String investor_log) {
            this.investor_log = investor_log;
        }
    }
}
