/*
 * Holds per-project capital statistics: BaseData's status and message plus a data bean with a
 * list, one entry per project, giving its borrow name and two interest figures. Getters hand back
 * the stored values, null for any field that was never set.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;
import java.util.List;

/**
 * 项目资金统计
 */
public class CapitalData extends BaseData {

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

        public static class ListBean implements Serializable {

            /**
             * Both interest figures are strings, so any arithmetic needs parsing first, for
             * example new BigDecimal(total_interest), and an empty or non-numeric value would
             * throw there; a missing value stays null rather than zero.
             */
            private String borrow_name;
            private String every_interest;
            private String total_interest;

            public String getBorrow_name() {
                return borrow_name;
            }

            public String getEvery_interest() {
                return every_interest;
            }

            public String getTotal_interest() {
                return total_interest;
            }

            public void setBorrow_name(String borrow_name) {
                this.borrow_name = borrow_name;
            }

            public void setEvery_interest(String every_interest) {
                this.every_interest = every_interest;
            }

            public void setTotal_interest(String total_interest) {
                this.total_interest = total_interest;
            }
        }
    }
}
