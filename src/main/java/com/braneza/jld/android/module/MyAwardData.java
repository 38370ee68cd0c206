/*
 * Holds the user's rewards: BaseData's status and message plus a data bean with a list, one entry
 * per reward giving money, end date, invested money, minimum borrow duration, name, add_rate_day,
 * detail and a status. Every entry field is a string and getters return it as stored, null when
 * absent.
 */
package com.braneza.jld.android.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 我的奖励
 */
public class MyAwardData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable, like the data bean and BaseData, so a full MyAwardData can be serialized.
         */
        public static class ListBean implements Serializable {

            /**
             * Money, dates and durations all stay strings, so sorting or comparing them as text
             * gives wrong results, for example "9" sorts after "10"; parse before comparing.
             */
            private String money;
            private String end_date;
            private String invest_money;
            private String min_borrow_duration;
            private String name;
            private String add_rate_day;
            private String detail;
            /**
             * Gson binds the JSON key "status" to statusX, so a rename of the field leaves reading
             * unchanged only if the annotation still says "status".
             */
            @SerializedName(value = "status")
            private String statusX;

            public String getMoney() {
                return money;
            }

            public String getEnd_date() {
                return end_date;
            }

            public String getInvest_money() {
                return invest_money;
            }

            public String getMin_borrow_duration() {
                return min_borrow_duration;
            }

            public String getName() {
                return name;
            }

            public String getAdd_rate_day() {
                return add_rate_day;
            }

            public String getDetail() {
                return detail;
            }

            public String getStatusX() {
                return statusX;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public void setInvest_money(String invest_money) {
                this.invest_money = invest_money;
            }

            public void setMin_borrow_duration(String min_borrow_duration) {
                this.min_borrow_duration = min_borrow_duration;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAdd_rate_day(String add_rate_day) {
                this.add_rate_day = add_rate_day;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }
        }
    }
}
