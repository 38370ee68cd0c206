/*
 * Holds the base addresses of the payment page and converts amounts in fen to yuan strings. The
 * two URLs are public and not final, so code can replace them at run time.
 */
package com.talvatia.mobile.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 类: AppConfig <br>
 * 描述: 支付页地址与金额换算<br>
 */
public final class AppConfig {

	/**
	 * 支付页地址 (生产)：本机上的支付网关，页面为 PAY_URL + "pay?orderId=..."
	 */
	public static String PAY_URL = "http://127.0.0.1:18090/";

	/**
	 * 支付页地址 (测试，FyPay.setDev(true))：本机上的支付网关
	 */
	public static String PAY_URL_DEV = "http://127.0.0.1:18091/";

	private AppConfig() {
	}

	/**
	 * 分转元，例如 "10000" -> "100.00"；空值返回 ""，不是数字时原样返回
	 */
	public static String Fen2Yuan(String fen) {
		if (TextUtils.isEmpty(fen)) {
			return "";
		}
		try {
			// movePointLeft(2) divides by 100, and setScale rounds half up to two places: "5"
			// gives "0.05" and "12345.6" gives "123.46". toPlainString never uses exponent form.
			return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return fen;
		}
	}
}
