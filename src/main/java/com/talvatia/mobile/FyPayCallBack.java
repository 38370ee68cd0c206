package com.talvatia.mobile;

import android.os.Bundle;

/**
 * 类: FyPayCallBack <br>
 * 描述: 支付结果回调<br>
 */
public interface FyPayCallBack {

	/**
	 * 支付结束
	 * @param code "0000" 支付成功, "0001" 用户取消支付
	 * @param msg 说明
	 * @param bundle 订单的回调数据 (OrderBean.getmBundle())
	 */
	void onPayComplete(String code, String msg, Bundle bundle);

	/**
	 * 支付页返回的原始结果
	 * @param result 支付网关的应答
	 */
	void onPayBackMessage(String result);
}
