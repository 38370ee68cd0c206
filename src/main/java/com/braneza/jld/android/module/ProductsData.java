/*
 * Holds a paged list of product records. ProductsData extends BaseData and adds one DataBean,
 * which keeps the nowpage and totalpage strings next to a list of ListBean entries. Both nested
 * classes are static and implement Serializable, so a DataBean can be built and serialized without
 * an enclosing ProductsData, and its list and entries are serialized with it. No method checks or
 * converts anything: each getter returns the stored value, except getList, which creates the list
 * on first read so a caller can iterate without a null check.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 产品页
 */
public class ProductsData extends BaseData {

    /**
     * Null until setData is called. getData does not create a DataBean, so callers must check for
     * null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Because this class is static nested, it holds no reference to a ProductsData and serializes
     * on its own. A serialized copy carries the page strings and every ListBean in the list.
     */
    public static class DataBean implements Serializable{

        /**
         * The page counters are strings, so compare them only after Integer.parseInt. A plain
         * string comparison puts "10" before "9".
         */
        private String nowpage;
        private String totalpage;
        private List<ListBean> list;

        /**
         * Replaces a null list with an empty ArrayList and keeps it. Two calls in a row therefore
         * return the same instance, and elements added to it stay in the bean. After
         * setList(null), the next call makes a fresh empty list again.
         */
        public List<ListBean> getList() {
            if(list==null)
                list=new ArrayList<>();
            return list;
        }

        public String getNowpage() {
            return nowpage;
        }

        public String getTotalpage() {
            return totalpage;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show through
         * getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNowpage(String nowpage) {
            this.nowpage = nowpage;
        }

        public void setTotalpage(String totalpage) {
            this.totalpage = totalpage;
        }

        /**
         * One product entry. Every field except the two floats is a string, so the caller must
         * parse amounts and rates, and any string is null when never set.
         */
        public static class ListBean implements Serializable{

            private String id;
            private String addtime;
            private String expired_time;
            private String type;
            private String credits;
            private String borrow_name;
            private String borrow_status;
            private String borrow_duration;
            private String repayment_type;
            /**
             * A float field reads 0.0f when never set, so a missing value and a real zero look the
             * same.
             */
            private float borrow_money;
            private String have_borrowed_money;
            private String rest_borrow_money;
            private String borrow_interest_rate;
            private String borrow_min;
            private String huankuan_type;
            private String is_tuijian;
            /**
             * Starts as "0" on construction, so getReward returns "0" rather than null until
             * setReward replaces it, possibly with null.
             */
            private String reward="0";
            private String borrow_uid;
            private String password;
            private String is_taste;
            private String is_xinshou;
            /**
             * Like borrow_money, this float reads 0.0f until it is set, and nothing here limits
             * its range.
             */
            private float progress;

            public String getAddtime() {
                return addtime;
            }

            public String getBorrow_duration() {
                return borrow_duration;
            }

            public String getBorrow_interest_rate() {
                return borrow_interest_rate;
            }

            public String getBorrow_min() {
                return borrow_min;
            }

            public float getBorrow_money() {
                return borrow_money;
            }

            public String getBorrow_name() {
                return borrow_name;
            }

            public String getBorrow_status() {
                return borrow_status;
            }

            public String getBorrow_uid() {
                return borrow_uid;
            }

            public String getCredits() {
                return credits;
            }

            public String getExpired_time() {
                return expired_time;
            }

            public String getHave_borrowed_money() {
                return have_borrowed_money;
            }

            public String getHuankuan_type() {
                return huankuan_type;
            }

            public String getId() {
                return id;
            }

            public String getIs_taste() {
                return is_taste;
            }

            public String getIs_tuijian() {
                return is_tuijian;
            }

            public String getIs_xinshou() {
                return is_xinshou;
            }

            public String getPassword() {
                return password;
            }

            public float getProgress() {
                return progress;
            }

            public String getRepayment_type() {
                return repayment_type;
            }

            public String getRest_borrow_money() {
                return rest_borrow_money;
            }

            public String getReward() {
                return reward;
            }

            public String getType() {
                return type;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public void setBorrow_duration(String borrow_duration) {
                this.borrow_duration = borrow_duration;
            }

            public void setBorrow_interest_rate(String borrow_interest_rate) {
                this.borrow_interest_rate = borrow_interest_rate;
            }

            public void setBorrow_min(String borrow_min) {
                this.borrow_min = borrow_min;
            }

            public void setBorrow_money(float borrow_money) {
                this.borrow_money = borrow_money;
            }

            public void setBorrow_name(String borrow_name) {
                this.borrow_name = borrow_name;
            }

            public void setBorrow_status(String borrow_status) {
                this.borrow_status = borrow_status;
            }

            public void setBorrow_uid(String borrow_uid) {
                this.borrow_uid = borrow_uid;
            }

            public void setCredits(String credits) {
                this.credits = credits;
            }

            public void setExpired_time(String expired_time) {
                this.expired_time = expired_time;
            }

            public void setHave_borrowed_money(String have_borrowed_money) {
                this.have_borrowed_money = have_borrowed_money;
            }

            public void setHuankuan_type(String huankuan_type) {
                this.huankuan_type = huankuan_type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_taste(String is_taste) {
                this.is_taste = is_taste;
            }

            public void setIs_tuijian(String is_tuijian) {
                this.is_tuijian = is_tuijian;
            }

            public void setIs_xinshou(String is_xinshou) {
                this.is_xinshou = is_xinshou;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setProgress(float progress) {
                this.progress = progress;
            }

            public void setRepayment_type(String repayment_type) {
                this.repayment_type = repayment_type;
            }

            public void setRest_borrow_money(String rest_borrow_money) {
                this.rest_borrow_money = rest_borrow_money;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
