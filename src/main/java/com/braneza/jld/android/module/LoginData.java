/*
 * Holds the login response: BaseData's status and message plus a data bean carrying a token and
 * shake_status, both strings.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 登录返回的数据
 */
public class LoginData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Null until set, so code reading the token after a failed call should check it before
         * use.
         */
        private String token;
        private String shake_status;

        public String getToken() {
            return token;
        }

        public String getShake_status() {
            return shake_status;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setShake_status(String shake_status) {
            this.shake_status = shake_status;
        }
    }
}
