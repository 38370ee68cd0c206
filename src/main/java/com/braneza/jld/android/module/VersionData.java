/*
 * Holds version data. VersionData extends BaseData and adds one Serializable DataBean of six
 * strings, with status read through a renamed field.
 */
package com.braneza.jld.android.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 版本更新数据
 */
public class VersionData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{

        /**
         * Returned as stored; nothing here checks that it is a valid URL.
         */
        private String download_url;
        /**
         * Versions are strings, so the caller must split them and compare the numbers to order
         * them. String.compareTo puts "2.10" before "2.9".
         */
        private String lowest_version;
        /**
         * Gson maps the JSON key "status" to statusX, so code reads it through getStatusX. The key
         * stays "status" even if the field is renamed.
         */
        @SerializedName(value = "status")
        private String statusX;
        private String system;
        private String update_desc;
        private String version;

        public String getDownload_url() {
            return download_url;
        }

        public String getLowest_version() {
            return lowest_version;
        }

        public String getStatusX() {
            return statusX;
        }

        public String getSystem() {
            return system;
        }

        public String getUpdate_desc() {
            return update_desc;
        }

        public String getVersion() {
            return version;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public void setLowest_version(String lowest_version) {
            this.lowest_version = lowest_version;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public void setUpdate_desc(String update_desc) {
            this.update_desc = update_desc;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
