/*
 * Holds the latest notices: BaseData's status and message plus a data bean with a list, one entry
 * per notice giving a title, info text, time added and a link, all as strings.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;
import java.util.List;

/**
 * 最新通知
 */
public class NoticeData extends BaseData {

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
         * Serializable so the list entries follow the response through Java serialization.
         */
        public static class ListBean implements Serializable {

            /**
             * All four fields are null until set; link is a string that the code reading it must
             * check before loading it anywhere.
             */
            private String title;
            private String info;
            private String add_time;
            private String link;

            public String getTitle() {
                return title;
            }

            public String getInfo() {
                return info;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getLink() {
                return link;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
