/*
 * Process-wide singleton holding the order being paid, plus a Bundle handed back to the payment
 * callback. init copies a MchantMsgBean into it after clearing the previous order. checkReqInfo
 * confirms every required field is filled, and getOrderInfo serialises the order as JSON with the
 * amount converted. A bankname stored in the bundle is the one bundle value carried into the new
 * order, since clear empties the bundle itself.
 */
package com.talvatia.mobile.bean;

import android.os.Bundle;
import android.text.TextUtils;

import com.talvatia.mobile.util.AppConfig;
import com.talvatia.mobile.util.FyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类: OrderBean <br>
 * 描述: 订单信息实体类<br>
 */
public final class OrderBean {

    /**
     * 版本号
     */
    private String version;
    /**
     * 商户代号
     */
    private String mchntCd;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     *商户订单号
     */
    private String mchntOrderId;
    /**
     *用户编号
     */
    private String userId;
    /**
     *银行卡号
     */
    private String cardno;
    /**
     *卡类型
     */
    private String cardType;
    /**
     *身份证号
     */
    private String idCard;
    /**
     *姓名
     */
    private String name;
    /**
     *证件类型
     */
    private String idcardtype;
    /**
     *支付类型
     */
    private String paytype;
    /**
     *金额
     */
    private String money;
    /**
     *银行名字
     */
    private String bankname;
    /**
     *金额
     */
    private  String yuan;
    /**
     *秘钥
     */
    private String key;
    /**
     * 用于存储
     */
    private Bundle mBundle;

    private static OrderBean INSTANCE;

    /**
     * Created lazily on first use; syncInit rechecks under the class lock so two first callers
     * can't both build an instance, and the new one always starts with an empty Bundle.
     */
    public static OrderBean getInstance() {
        if (INSTANCE == null) {
            syncInit();
        }
        return INSTANCE;
    }
    /**
     *
     * 方法名：syncInit
     * 功能：初始化
     *
     */
    private synchronized static void syncInit() {
        if (INSTANCE == null) {
            INSTANCE = new OrderBean();
            INSTANCE.mBundle = new Bundle();
        }
    }
    /**
     *
     * 方法名：getType
     * 功能： 获取卡类型
     * @return 卡类型
     */
    public String getType() {
        return cardType;
    }

    /**
     * 检查请求信息
     * @return
     */
    public boolean checkReqInfo() {
        // All thirteen checks run, since &= does not short-circuit; one empty field, say bankname,
        // makes the result false. key and yuan are not checked.
        boolean result = true;
        result &= !TextUtils.isEmpty(orderNo);
        result &= !TextUtils.isEmpty(version);
        result &= !TextUtils.isEmpty(mchntCd);
        result &= !TextUtils.isEmpty(mchntOrderId);
        result &= !TextUtils.isEmpty(userId);
        result &= !TextUtils.isEmpty(cardno);
        result &= !TextUtils.isEmpty(cardType);
        result &= !TextUtils.isEmpty(idCard);
        result &= !TextUtils.isEmpty(name);
        result &= !TextUtils.isEmpty(idcardtype);
        result &= !TextUtils.isEmpty(paytype);
        result &= !TextUtils.isEmpty(money);
        result &= !TextUtils.isEmpty(bankname);
        return result;
    }
    /**
     *
     * 方法名：clear
     * 功能：清理缓存
     *
     */
    public void clear() {
        // Resets the identity and order fields and empties the bundle; paytype, money and key keep
        // their values until init overwrites them.
        version = "";
        mchntCd = "";
        orderNo = "";
        name = "";
        idCard = "";
        mchntOrderId = "";
        userId = "";
        cardno = "";
        idcardtype = "";
        bankname = "";
        cardType = "";
        mBundle.clear();
    }
    /**
     *
     * 方法名：getOrderInfo
     * 功能：获取订单信息
     * @return
     */
    public String getOrderInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("version", version);
            json.put("mchntCd", mchntCd);
            json.put("orderNo", orderNo);
            json.put("mchntOrderId", mchntOrderId);
            json.put("userId", userId);
            json.put("cardno", cardno);
            json.put("cardType", cardType);
            json.put("idCard", idCard);
            json.put("name", name);
            json.put("paytype", paytype);

            // money is stored as given by the merchant and converted only here, through
            // AppConfig.Fen2Yuan.
            json.put("money", AppConfig.Fen2Yuan(money));
            json.put("bankname", bankname);
            json.put("idcardtype", idcardtype);
            json.put("key", key);
        } catch (JSONException e) {
            // On a JSON error the fields put so far are still returned.
            e.printStackTrace();
        }
        return json.toString();
    }
    /**
     *
     * 方法名：getmBundle<br>
     * 功能：mBundle
     */
    public Bundle getmBundle() {
        return mBundle;
    }
    /**
     * 初始化
     * @param mchantMsgBean
     */
    public void init(MchantMsgBean mchantMsgBean) {
        // Read before clear, which empties the bundle; this keeps a bank name stored there for the
        // new order.
        String storedBankname = mBundle.getString("bankname");
        // Clears through the singleton, which is this object whenever init is called on
        // getInstance().
        OrderBean.getInstance().clear();
        key =  FyUtil.notNullValue(mchantMsgBean.getSignKey());
        money = FyUtil.notNullValue(mchantMsgBean.getAmt());
        version = FyUtil.notNullValue(mchantMsgBean.getSdkVersion());
        mchntCd = FyUtil.notNullValue(mchantMsgBean.getMchntCd());
        bankname = FyUtil.notNullValue(storedBankname);
        // The merchant order id fills both orderNo and mchntOrderId.
        orderNo =  FyUtil.notNullValue(mchantMsgBean.getOrderId());
        mchntOrderId = FyUtil.notNullValue(mchantMsgBean.getOrderId());
        userId = FyUtil.notNullValue(mchantMsgBean.getUserId());
        cardno = FyUtil.notNullValue(mchantMsgBean.getCardNo());
        name = FyUtil.notNullValue(mchantMsgBean.getUserName());
        idCard = FyUtil.notNullValue(mchantMsgBean.getIDNo());
        cardType = FyUtil.notNullValue("cardType");
        idcardtype = FyUtil.notNullValue(mchantMsgBean.getIDcardType());
        paytype = FyUtil.notNullValue(mchantMsgBean.getPayType());
    }

}
