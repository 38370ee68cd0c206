/*
 * Holds the shake switch state: BaseData's status and message plus a data bean whose only field is
 * shake_status, a string returned as stored and null when never set.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 摇一摇开关
 */
public class ShakeData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String shake_status;

        public String getShake_status() {
            return shake_status;
        }

        public void setShake_status(String shake_status) {
            this.shake_status = shake_status;
        }
    }
}
