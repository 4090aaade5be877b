/*
 * Two string helpers: an MD5 hex digest and a check for numeric status replies.
 */
package com.galnonex.tools;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringTool {

	/**
	 * MD5 of the UTF-8 bytes, as 32 lower-case hex digits.
	 */
	public static String Md5Encode(String str) throws NoSuchAlgorithmException,
			UnsupportedEncodingException {
		MessageDigest md5 = MessageDigest.getInstance("MD5");
		byte[] bytes = md5.digest(str.getBytes("utf-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// b & 0xff turns the signed byte into 0..255, so -1 prints as ff rather than as a
			// sign-extended value, and %02x pads 10 to 0a.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * True for a server status code such as "0" or "-8". A null reply (no connection) counts as
	 * a code too, so callers take their error path instead of parsing it as data.
	 */
	public static boolean isNum(String str) {
		return str == null || str.matches("-?[0-9]+");
	}
}
