/*
 * Converts null strings to empty ones so that signatures and URLs never contain "null".
 */
package com.talvatia.mobile.util;

/**
 * 类: FyUtil <br>
 * 描述: 通用工具<br>
 */
public final class FyUtil {

	private FyUtil() {
	}

	/**
	 * null 转为 ""，其余原样返回
	 */
	public static String notNullValue(String value) {
		return value == null ? "" : value;
	}
}
