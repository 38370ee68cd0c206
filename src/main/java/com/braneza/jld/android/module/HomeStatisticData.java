/*
 * Holds the home-page totals: BaseData's status and message plus a data bean with a capital sum
 * and an interest sum.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 首页统计
 */
public class HomeStatisticData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Both sums are strings, kept as received; each is null when never set, and needs parsing
         * before any arithmetic.
         */
        private String capital_sum;
        private String interest_sum;

        public String getCapital_sum() {
            return capital_sum;
        }

        public String getInterest_sum() {
            return interest_sum;
        }

        public void setCapital_sum(String capital_sum) {
            this.capital_sum = capital_sum;
        }

        public void setInterest_sum(String interest_sum) {
            this.interest_sum = interest_sum;
        }
    }
}
