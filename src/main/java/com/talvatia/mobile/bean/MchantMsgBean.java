/*
 * Mutable carrier for one payment request from the merchant app, filled by the caller and handed
 * to FyPay.pay. Every field is public and also has a getter and setter, with no validation, so
 * values pass through exactly as set. OrderBean.init later copies most of them into the order
 * singleton, taking signKey as its key and orderId as both its order number and merchant order id.
 */
package com.talvatia.mobile.bean;

/**
 * 类: MchantMsgBean <br>
 * 描述: 商户信息实体类<br>
 */

public class MchantMsgBean {

    /**
     * 交易类型
     */
    public String payType;

    /**
     * 签名方式
     */
    public String sdkSignTp;

    /**
     * 消息类型
     */
    public String sdkType;

    /**
     * 版本号
     */
    public String sdkVersion;

    /**
     * 口令
     */
    public String key;

    /**
     * 签名字符串
     */
    public String signKey;

    /**
    * 后台通知
    */
    public String backUrl;

    /**
     *商户代号
      */
    public String mchntCd;

    /**
     *商户订单号
     */
    public String orderId;

    /**
     *用户id
     */
    public String userId;

    /**
     *银行卡号
     */
    public String cardNo;

    /**
     *证件类型
     */
    public String IDcardType;

    /**
     * Identity document number; OrderBean.init copies it into idCard.
     */
    public String IDNo;

    /**
     * Holder name; OrderBean.init copies it into name.
     */
    public String userName;

    /**
     * 支付金额
     */
    public String amt;

    /**
     *获取签名串
     * @return
     */
    public String getSignKey() {
        // Read by OrderBean.init into the order's key field.
        return signKey;
    }

    /**
     *设置签名串
     * @param signKey
     */
    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }
    /**
     *获取支付金额
     * @return
     */
    public String getAmt() {
        // Kept as text; OrderBean stores it as money and converts it with AppConfig.Fen2Yuan only
        // when building the order JSON.
        return amt;
    }
    /**
     *设置支付金额
     * @param amt
     */
    public void setAmt(String amt) {
        this.amt = amt;
    }
    /**
     *获取后台回调地址
     * @return
     */
    public String getBackUrl() {
        return backUrl;
    }
    /**
     *设置后台回调地址
     * @param backUrl
     */
    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
    /**
     *获取商户号
     * @return
     */
    public String getMchntCd() {
        return mchntCd;
    }
    /**
     *设置商户号
     * @param mchntCd
     */
    public void setMchntCd(String mchntCd) {
        this.mchntCd = mchntCd;
    }
    /**
     *获取订单号
     * @return
     */
    public String getOrderId() {
        return orderId;
    }
    /**
     *设置订单号
     * @param orderId
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    /**
     *获取用户id
     * @return
     */
    public String getUserId() {
        return userId;
    }
    /**
     *设置用户id
     * @param userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
    /**
     *获取银行卡号
     * @return
     */
    public String getCardNo() {
        return cardNo;
    }
    /**
     *设置银行卡号
     * @param cardNo
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Holds the raw merchant key; OrderBean.init does not read this getter and uses getSignKey
     * instead.
     */
    public String getKey() {
        return key;
    }

    /**
     *获取证件类型
     * @return
     */
    public String getIDcardType() {
        return IDcardType;
    }

    /**
     *设置证件类型
     * @param IDcardType
     */
    public void setIDcardType(String IDcardType) {
        this.IDcardType = IDcardType;
    }

    public String getIDNo() {
        return IDNo;
    }

    public void setIDNo(String IDNo) {
        this.IDNo = IDNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    /**
     * 获取支付方式
     * @return
     */
    public String getPayType() {
        // MainPayActivity never calls setPayType, so OrderBean.init gets null here unless another
        // caller sets it.
        return payType;
    }
    /**
     *设置支付方式
     * @param payType
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }
    /**
     *获取签名方式
     * @return
     */
    public String getSdkSignTp() {
        return sdkSignTp;
    }
    /**
     *设置签名方式
     * @param sdkSignTp
     */
    public void setSdkSignTp(String sdkSignTp) {
        this.sdkSignTp = sdkSignTp;
    }
    /**
     *获取 消息类型
     * @return
     */
    public String getSdkType() {
        // MainPayActivity sets 02 here and puts the same value in the signed string, as it does
        // with version 2.0.
        return sdkType;
    }
    /**
     *设置 消息类型
     * @param sdkType
     */
    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }
    /**
     *获取 版本号
     * @return
     */
    public String getSdkVersion() {
        return sdkVersion;
    }
    /**
     *设置 版本号
     * @param sdkVersion
     */
    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }


}
