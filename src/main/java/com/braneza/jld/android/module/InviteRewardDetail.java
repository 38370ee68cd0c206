/*
 * Holds one page of invite rewards: BaseData's status and message plus a data bean with a total
 * page count and a list of reward entries. Each entry carries money, type, reward duration,
 * invested money, minimum borrow duration and a status, all as strings.
 */
package com.braneza.jld.android.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请奖励
 */
public class InviteRewardDetail extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * An int, so a response without it leaves 0; a caller paging with it would then see no
         * further pages, e.g. page 1 versus totalpage 0.
         */
        private int totalpage;
        /**
         * Null when never set; an empty list and a missing one must both be handled by whoever
         * reads it.
         */
        private List<RewardinfoBean> rewardinfo;

        public int getTotalpage() {
            return totalpage;
        }

        public List<RewardinfoBean> getRewardinfo() {
            return rewardinfo;
        }

        public void setTotalpage(int totalpage) {
            this.totalpage = totalpage;
        }

        public void setRewardinfo(List<RewardinfoBean> rewardinfo) {
            this.rewardinfo = rewardinfo;
        }

        public static class RewardinfoBean implements Serializable {

            /**
             * These amounts and durations are strings as delivered, so comparing or adding them
             * needs parsing first.
             */
            private String money;
            private String type;
            private String reward_duration;
            private String invest_money;
            private String min_borrow_duration;
            /**
             * Gson reads the JSON key "status" into statusX; the field can be renamed without
             * changing what is read as long as the annotation keeps "status".
             */
            @SerializedName(value = "status")
            private String statusX;

            public String getMoney() {
                return money;
            }

            public String getType() {
                return type;
            }

            public String getReward_duration() {
                return reward_duration;
            }

            public String getInvest_money() {
                return invest_money;
            }

            public String getMin_borrow_duration() {
                return min_borrow_duration;
            }

            public String getStatusX() {
                return statusX;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setReward_duration(String reward_duration) {
                this.reward_duration = reward_duration;
            }

            public void setInvest_money(String invest_money) {
                this.invest_money = invest_money;
            }

            public void setMin_borrow_duration(String min_borrow_duration) {
                this.min_borrow_duration = min_borrow_duration;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }
        }
    }
}
