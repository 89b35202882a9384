/*
 * Turns a Base64 X.509 public key string into an RSA PublicKey and encrypts a byte range with it
 * using PKCS#1 v1.5 padding. Callers parse the key once with the first method and then pass it to
 * the encrypt method.
 */
package com.mellerel.framework.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加密。
 */
public class UesUtils {
	private static String sLogTag = UesUtils.class.getSimpleName();

	/**
	 * Base64编码的X.509公钥，解析失败返回null
	 */
	public static PublicKey getPublicKeyFromBase64String(String key) {
		try {
			byte[] encoded = Base64.decode(key, Base64.DEFAULT);
			return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
		} catch (Exception e) {
			// Any failure, from bad Base64 to key bytes that are not an RSA key, is logged and
			// turned into null, so callers must check for null before encrypting.
			MelleRelLog.e(sLogTag, "getPublicKeyFromBase64String: " + e.getMessage());
			return null;
		}
	}

	/**
	 * RSA/PKCS#1加密data中从offset开始的length个字节
	 */
	public static byte[] encryptRSAEx(byte[] data, int offset, int length, PublicKey publicKey) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		// With PKCS#1 padding one RSA block takes at most the key size in bytes minus 11, e.g. 245
		// bytes for a 2048-bit key, so longer data must be split by the caller and each part
		// encrypted separately.
		return cipher.doFinal(data, offset, length);
	}
}
