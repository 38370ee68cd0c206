/*
 * Holds the home-page banner response: the status and message from BaseData plus a data bean whose
 * list has one entry per banner, each with a picture, a title and a jump target kept as strings.
 * Every getter returns the stored value unchanged, null until it is set.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;
import java.util.List;

/**
 * 首页广告
 */
public class BannerData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested beans implement Serializable like BaseData, so a whole response can go through Java
     * serialization; a member type without it would make that fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String pic;
            private String title;
            private String jump_url;

            public String getPic() {
                return pic;
            }

            public String getTitle() {
                return title;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }
        }
    }
}
