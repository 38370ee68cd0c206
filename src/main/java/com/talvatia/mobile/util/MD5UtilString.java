/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex digits.
 */
package com.talvatia.mobile.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 类: MD5UtilString <br>
 * 描述: 字符串 MD5<br>
 */
public final class MD5UtilString {

	private MD5UtilString() {
	}

	/**
	 * 字符串 (UTF-8) 的 MD5，32 位小写十六进制
	 */
	public static String MD5Encode(String source) {
		try {
			// Encoding is fixed to UTF-8, so the same text gives the same digest whatever the
			// device's default charset.
			byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder(32);
			for (byte b : digest) {
				// Masking with 0xff maps each byte to 0 to 255, and %02x pads it to exactly two
				// digits, so 0x0a becomes "0a".
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is rethrown as an unchecked exception.
			throw new IllegalStateException(e);
		}
	}
}
