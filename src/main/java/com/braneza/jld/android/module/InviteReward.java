/*
 * Holds the friends list: BaseData's status and message plus a data bean with a friend count and
 * one entry per friend giving user name, head image, invite reward and time added. All values are
 * strings and getters return them unchanged.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;
import java.util.List;

/**
 * 我的好友
 */
public class InviteReward extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Kept as a string apart from the list; nothing here ties it to friendsinfo.size(), so the
         * two can disagree and code showing both should not assume they match.
         */
        private String friendscount;
        /**
         * Null when never set, so callers iterating it must check for null first.
         */
        private List<FriendsinfoBean> friendsinfo;

        public String getFriendscount() {
            return friendscount;
        }

        public List<FriendsinfoBean> getFriendsinfo() {
            return friendsinfo;
        }

        public void setFriendscount(String friendscount) {
            this.friendscount = friendscount;
        }

        public void setFriendsinfo(List<FriendsinfoBean> friendsinfo) {
            this.friendsinfo = friendsinfo;
        }

        /**
         * Serializable like the beans around it, so the list survives Java serialization of the
         * whole response.
         */
        public static class FriendsinfoBean implements Serializable {

            private String user_name;
            private String head_img;
            private String invite_reward;
            /**
             * A plain string; no date parsing or format is applied here.
             */
            private String add_time;

            public String getUser_name() {
                return user_name;
            }

            public String getHead_img() {
                return head_img;
            }

            public String getInvite_reward() {
                return invite_reward;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public void setInvite_reward(String invite_reward) {
                this.invite_reward = invite_reward;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }
        }
    }
}
