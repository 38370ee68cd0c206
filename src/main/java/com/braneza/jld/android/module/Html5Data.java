/*
 * Carries the address of one web page; CommonWebActivity.showSuccess reads data.url from it and
 * loads that address into its WebView.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 公告网页
 */
public class Html5Data extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
