/*
 * Holds the data part of a reply. RegisterData extends BaseData and adds a DataBean with a message
 * string, two ints and a reward_money string.
 */
package com.braneza.jld.android.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 注册返回的数据
 */
public class RegisterData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{
        /**
         * Gson reads and writes this field under the JSON key "message", so renaming messageX does
         * not change the key. Without the annotation the key would be "messageX".
         */
        @SerializedName(value = "message")
        private String messageX;
        /**
         * Ints read 0 when never set, so 0 cannot be told apart from a missing value.
         */
        private int reward_id;
        private String reward_money;
        private int uid;

        public String getMessageX() {
            return messageX;
        }

        public int getReward_id() {
            return reward_id;
        }

        public String getReward_money() {
            return reward_money;
        }

        public int getUid() {
            return uid;
        }

        public void setMessageX(String messageX) {
            this.messageX = messageX;
        }

        public void setReward_id(int reward_id) {
            this.reward_id = reward_id;
        }

        public void setReward_money(String reward_money) {
            this.reward_money = reward_money;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
