/*
 * Holds one page of records. RegularProjectData extends BaseData and adds a DataBean with int page
 * counters and a list of ListBean entries. Unlike ProductsData, the counters are ints and getList
 * does not create a list, so a caller must check for null before iterating. Each accessor only
 * stores or returns its field, with no parsing or checks.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;
import java.util.List;

/**
 * 定期项目
 */
public class RegularProjectData extends BaseData {

    /**
     * Null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can exist without a RegularProjectData instance.
     */
    public static class DataBean {

        /**
         * Both counters are ints that read 0 when never set, so they compare directly. For
         * example, nowpage 2 and totalpage 3 gives nowpage < totalpage, while a bean that was
         * never filled reads 0 and 0.
         */
        private int nowpage;
        private int totalpage;
        private List<ListBean> list;

        /**
         * Returns the stored list as is, which is null until setList runs. Iterating it without a
         * check throws NullPointerException.
         */
        public List<ListBean> getList() {
            return list;
        }

        public int getNowpage() {
            return nowpage;
        }

        public int getTotalpage() {
            return totalpage;
        }

        /**
         * Keeps the caller's list itself, so later changes to it show through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNowpage(int nowpage) {
            this.nowpage = nowpage;
        }

        public void setTotalpage(int totalpage) {
            this.totalpage = totalpage;
        }

        /**
         * One record. Every field except unreceived_capital is a string, so the caller must parse
         * amounts, rates and times, and each may be null.
         */
        public static class ListBean implements Serializable{

            /**
             * Both ids are strings, so matching them against int values needs a conversion first.
             */
            private String invest_id;
            private String borrow_id;
            private String borrow_info;
            private String borrow_log;
            private String file_info;
            private String borrow_title;
            private String investor_duration;
            private String investor_capital;
            private String received_money;
            /**
             * The only int field in this class. It reads 0 when never set and holds whole numbers
             * only, so it cannot keep a fractional amount, unlike the string money fields next to
             * it.
             */
            private int unreceived_capital;
            private String unreceived_money;
            private String duration_unit;
            private String rate_type;
            private String borrow_interest_rate;
            private String all_income;
            /**
             * Has no default, unlike the reward field in ProductsData, so it stays null until
             * setReward runs.
             */
            private String reward;
            private String add_time;
            /**
             * Kept as a string with no fixed format, so any date arithmetic needs the caller to
             * parse it first.
             */
            private String expired_time;
            private String investor_log;
            private String investor_status;

            public String getAdd_time() {
                return add_time;
            }

            public String getAll_income() {
                return all_income;
            }

            public String getBorrow_id() {
                return borrow_id;
            }

            public String getBorrow_info() {
                return borrow_info;
            }

            public String getBorrow_interest_rate() {
                return borrow_interest_rate;
            }

            public String getBorrow_log() {
                return borrow_log;
            }

            public String getBorrow_title() {
                return borrow_title;
            }

            public String getDuration_unit() {
                return duration_unit;
            }

            public String getExpired_time() {
                return expired_time;
            }

            public String getFile_info() {
                return file_info;
            }

            public String getInvest_id() {
                return invest_id;
            }

            public String getInvestor_capital() {
                return investor_capital;
            }

            public String getInvestor_duration() {
                return investor_duration;
            }

            public String getInvestor_log() {
                return investor_log;
            }

            public String getInvestor_status() {
                return investor_status;
            }

            public String getRate_type() {
                return rate_type;
            }

            public String getReceived_money() {
                return received_money;
            }

            public String getReward() {
                return reward;
            }

            public int getUnreceived_capital() {
                return unreceived_capital;
            }

            public String getUnreceived_money() {
                return unreceived_money;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setAll_income(String all_income) {
                this.all_income = all_income;
            }

            public void setBorrow_id(String borrow_id) {
                this.borrow_id = borrow_id;
            }

            public void setBorrow_info(String borrow_info) {
                this.borrow_info = borrow_info;
            }

            public void setBorrow_interest_rate(String borrow_interest_rate) {
                this.borrow_interest_rate = borrow_interest_rate;
            }

            public void setBorrow_log(String borrow_log) {
                this.borrow_log = borrow_log;
            }

            public void setBorrow_title(String borrow_title) {
                this.borrow_title = borrow_title;
            }

            public void setDuration_unit(String duration_unit) {
                this.duration_unit = duration_unit;
            }

            public void setExpired_time(String expired_time) {
                this.expired_time = expired_time;
            }

            public void setFile_info(String file_info) {
                this.file_info = file_info;
            }

            public void setInvest_id(String invest_id) {
                this.invest_id = invest_id;
            }

            public void setInvestor_capital(String investor_capital) {
                this.investor_capital = investor_capital;
            }

            public void setInvestor_duration(String investor_duration) {
                this.investor_duration = investor_duration;
            }

            public void setInvestor_log(String investor_log) {
                this.investor_log = investor_log;
            }

            public void setInvestor_status(String investor_status) {
                this.investor_status = investor_status;
            }

            public void setRate_type(String rate_type) {
                this.rate_type = rate_type;
            }

            public void setReceived_money(String received_money) {
                this.received_money = received_money;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public void setUnreceived_capital(int unreceived_capital) {
                this.unreceived_capital = unreceived_capital;
            }

            public void setUnreceived_money(String unreceived_money) {
                this.unreceived_money = unreceived_money;
            }
        }
    }
}
