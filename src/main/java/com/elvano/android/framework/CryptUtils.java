/*
 * Base64-encodes a byte array as one line through the crypt package's Base64 wrapper.
 */
package com.elvano.android.framework;

import com.elvano.android.framework.crypt.Base64;

public class CryptUtils {

	public static String base64Encode(byte[] data) {
		return Base64.encode(data);
	}
}
