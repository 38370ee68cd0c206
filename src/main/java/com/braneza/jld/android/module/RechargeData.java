/*
 * Holds the payload of a reply. RechargeData extends BaseData and adds one DataBean with an int
 * amount, a set of strings under their upper-case names, a pkey string and a nested BANKCARDBean.
 * Each accessor only reads or writes its field, so nothing here checks or transforms the values,
 * and SIGN and SIGNTP are stored exactly as given.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * 充值返回的数据
 */
public class RechargeData extends BaseData {

    /**
     * Null until setData runs; getData returns it as is.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable, so it can be serialized without a RechargeData. That also
     * requires BANKCARDBean to be Serializable, which it is.
     */
    public static class DataBean implements Serializable{

        /**
         * This is an int, unlike the string fields beside it, so it reads 0 when never set and
         * cannot hold a fraction.
         */
        private int AMT;
        private String BACKURL;
        private String IDNO;
        private String IDTYPE;
        private String MCHNTORDERID;
        private String NAME;
        private String SIGN;
        private String SIGNTP;
        private String TYPE;
        private String USERID;
        private String VERSION;
        private String pkey;
        /**
         * May be null, and getBANKCARD does not create one, so check the card for null before
         * calling getBank_num.
         */
        private BANKCARDBean BANKCARD;
        private String MCHNTCD;

        public int getAMT() {
            return AMT;
        }

        public String getBACKURL() {
            return BACKURL;
        }

        public BANKCARDBean getBANKCARD() {
            return BANKCARD;
        }

        public String getIDNO() {
            return IDNO;
        }

        public String getIDTYPE() {
            return IDTYPE;
        }

        public String getMCHNTCD() {
            return MCHNTCD;
        }

        public String getMCHNTORDERID() {
            return MCHNTORDERID;
        }

        public String getNAME() {
            return NAME;
        }

        public String getPkey() {
            return pkey;
        }

        public String getSIGN() {
            return SIGN;
        }

        public String getSIGNTP() {
            return SIGNTP;
        }

        public String getTYPE() {
            return TYPE;
        }

        public String getUSERID() {
            return USERID;
        }

        public String getVERSION() {
            return VERSION;
        }

        public void setAMT(int AMT) {
            this.AMT = AMT;
        }

        public void setBACKURL(String BACKURL) {
            this.BACKURL = BACKURL;
        }

        public void setBANKCARD(BANKCARDBean BANKCARD) {
            this.BANKCARD = BANKCARD;
        }

        public void setIDNO(String IDNO) {
            this.IDNO = IDNO;
        }

        public void setIDTYPE(String IDTYPE) {
            this.IDTYPE = IDTYPE;
        }

        public void setMCHNTCD(String MCHNTCD) {
            this.MCHNTCD = MCHNTCD;
        }

        public void setMCHNTORDERID(String MCHNTORDERID) {
            this.MCHNTORDERID = MCHNTORDERID;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public void setPkey(String pkey) {
            this.pkey = pkey;
        }

        public void setSIGN(String SIGN) {
            this.SIGN = SIGN;
        }

        public void setSIGNTP(String SIGNTP) {
            this.SIGNTP = SIGNTP;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public void setUSERID(String USERID) {
            this.USERID = USERID;
        }

        public void setVERSION(String VERSION) {
            this.VERSION = VERSION;
        }

        /**
         * A holder with one field; bank_num is returned exactly as stored.
         */
        public static class BANKCARDBean implements Serializable{

            private String bank_num;

            public String getBank_num() {
                return bank_num;
            }

            public void setBank_num(String bank_num) {
                this.bank_num = bank_num;
            }
        }
    }
}
