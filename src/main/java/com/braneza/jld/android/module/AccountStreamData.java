/*
 * Maps one page of the account-stream response. Gson fills fields by their exact names, so each
 * field must keep its JSON key, such as add_time. data holds the page count and the entries. Each
 * entry keeps its time, description, amounts and type as strings, exactly as sent.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;
import java.util.List;

/**
 * 账户流水
 */
public class AccountStreamData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Stays 0 when the response omits totalpage, and list stays null when it omits list.
         */
        private int totalpage;
        private List<ListBean> list;

        public int getTotalpage() {
            return totalpage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotalpage(int totalpage) {
            this.totalpage = totalpage;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Serializable, like DataBean, so an entry can be put into an Intent or Bundle.
         */
        public static class ListBean implements Serializable {

            private String add_time;
            private String info;
            private String affect_money;
            /**
             * Money values stay strings, so parsing does no rounding; any arithmetic needs an
             * explicit conversion.
             */
            private String account_money;
            private String type;

            public String getAdd_time() {
                return add_time;
            }

            public String getInfo() {
                return info;
            }

            public String getAffect_money() {
                return affect_money;
            }

            public String getAccount_money() {
                return account_money;
            }

            public String getType() {
                return type;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setAffect_money(String affect_money) {
                this.affect_money = affect_money;
            }

            public void setAccount_money(String account_money) {
                this.account_money = account_money;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
