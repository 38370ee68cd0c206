/*
 * Holds the withdrawal fee response: BaseData's status and message plus a data bean whose fee is a
 * string, null when never set.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 提现手续费
 */
public class WithdrawCommissionData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String fee;

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }
    }
}
