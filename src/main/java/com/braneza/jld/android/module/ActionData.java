/*
 * Maps the promotion response. data gives one promotion's picture, name, target link, and start
 * and end times, filled by Gson through the snake_case field names.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 活动公告
 */
public class ActionData extends BaseData {

    /**
     * Null when the response has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String pic;
        private String name;
        private String jump_url;
        /**
         * Both times are read as longs and stay 0 when absent; the server decides their unit.
         */
        private long start_time;
        private long end_time;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getJump_url() {
            return jump_url;
        }

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }
    }
}
