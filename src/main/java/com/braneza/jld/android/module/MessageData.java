/*
 * Holds the message list: BaseData's status and message plus a data bean whose list has one entry
 * per message with id, title, text, send time and status. Getters return stored values unchanged.
 */
package com.braneza.jld.android.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 消息
 */
public class MessageData extends BaseData {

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
             * The id is a string, so it is compared with equals, not ==.
             */
            private String id;
            private String title;
            private String msg;
            /**
             * A long rather than a string, so it reads 0 when never set; the unit is not fixed by
             * this class.
             */
            private long send_time;
            /**
             * Gson maps the JSON key "status" onto statusX; renaming the field keeps working only
             * while the annotation value stays "status".
             */
            @SerializedName(value = "status")
            private String statusX;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getMsg() {
                return msg;
            }

            public long getSend_time() {
                return send_time;
            }

            public String getStatusX() {
                return statusX;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setSend_time(long send_time) {
                this.send_time = send_time;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }
        }
    }
}
