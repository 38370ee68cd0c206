/*
 * Starts a payment in three steps. It keeps the caller's callback in a static field, completes the
 * merchant bean's protocol and signature fields, and loads the bean into the OrderBean singleton.
 * It then opens FyWebActivity with ACTION_PAY at the gateway page for the order, using the
 * production or test base set by setDev. The page later reads the order through OrderBean and
 * reports back through fyPayCallBack, so pay must run before the page opens.
 */
package com.talvatia.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvatia.mobile.activity.FyBaseActivity;
import com.talvatia.mobile.activity.FyWebActivity;
import com.talvatia.mobile.bean.MchantMsgBean;
import com.talvatia.mobile.bean.OrderBean;
import com.talvatia.mobile.util.AppConfig;
import com.talvatia.mobile.util.FyUtil;
import com.talvatia.mobile.util.MD5UtilString;

/**
 * 类: FyPay <br>
 * 描述: 支付入口：保存回调，填写订单，打开支付页<br>
 */
public final class FyPay {

	/**
	 * 当前支付的回调，FyBaseActivity 与 FyWebActivity 用它报告结果
	 */
	public static FyPayCallBack fyPayCallBack;

	/**
	 * 是否使用测试环境，默认生产环境
	 */
	private static boolean dev;

	private FyPay() {
	}

	/**
	 * 选择测试 (true) 或生产 (false) 支付页
	 */
	public static void setDev(boolean isDev) {
		dev = isDev;
	}

	/**
	 * 初始化。每次支付由 pay 自行准备订单，这里无需准备。
	 */
	public static void init(Context context) {
	}

	/**
	 * 发起支付：保存回调，补齐签名字段 (消息类型 "02"、版本 "2.0"、签名方式 "MD5"、MD5 签名串)，
	 * 初始化订单，然后打开该订单的支付页。
	 */
	public static void pay(Activity activity, MchantMsgBean bean, FyPayCallBack callBack) {
		// Only one callback is kept, so a later pay call replaces the earlier one.
		fyPayCallBack = callBack;
		// Each default fills only an empty field; any value the caller set is kept.
		if (TextUtils.isEmpty(bean.getSdkType())) {
			bean.setSdkType("02");
		}
		if (TextUtils.isEmpty(bean.getSdkVersion())) {
			bean.setSdkVersion("2.0");
		}
		if (TextUtils.isEmpty(bean.getSdkSignTp())) {
			bean.setSdkSignTp("MD5");
		}
		// The signature is computed only when none is given. It joins twelve fields with "|" in a
		// fixed order, with null as "", so type "02", version "2.0", merchant "M1" and nothing
		// else gives "02|2.0|M1|||||||||". Reordering the fields changes the digest.
		if (TextUtils.isEmpty(bean.getSignKey())) {
			String source = bean.getSdkType() + "|" + bean.getSdkVersion() + "|" + FyUtil.notNullValue(bean.getMchntCd())
					+ "|" + FyUtil.notNullValue(bean.getOrderId()) + "|" + FyUtil.notNullValue(bean.getUserId())
					+ "|" + FyUtil.notNullValue(bean.getAmt()) + "|" + FyUtil.notNullValue(bean.getCardNo())
					+ "|" + FyUtil.notNullValue(bean.getBackUrl()) + "|" + FyUtil.notNullValue(bean.getUserName())
					+ "|" + FyUtil.notNullValue(bean.getIDNo()) + "|" + FyUtil.notNullValue(bean.getIDcardType())
					+ "|" + FyUtil.notNullValue(bean.getKey());
			bean.setSignKey(MD5UtilString.MD5Encode(source));
		}
		// The order is initialised only after the defaults and signature are filled, so it sees
		// the completed bean.
		OrderBean.getInstance().init(bean);

		Bundle extras = new Bundle();
		// The order id is URL-encoded, and a null id gives "pay?orderId=".
		extras.putString(FyWebActivity.KEY_URL, (dev ? AppConfig.PAY_URL_DEV : AppConfig.PAY_URL)
				+ "pay?orderId=" + Uri.encode(FyUtil.notNullValue(bean.getOrderId())));
		Intent intent = new Intent(activity, FyWebActivity.class);
		intent.setAction(FyBaseActivity.ACTION_PAY);
		intent.putExtras(extras);
		activity.startActivity(intent);
	}
}
