/*
 * Encodes bytes as standard Base64 text on a single line, with no line breaks added.
 */
package com.mellerel.framework.util;

import android.util.Base64;

public class UesBase64 {

	/**
	 * 标准Base64，不换行
	 */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
