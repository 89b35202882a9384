/*
 * String helpers for joining, converting JSON to a map, Base64, sorted parameter strings and MD5.
 */
package com.mellerel.framework.util;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 字符串工具。
 */
public class StringUtil {

	/**
	 * 用分隔符拼接两个字符串，其中一个为空时只返回另一个，例如 ("1.0", "1.2", "|") 得到 "1.0|1.2"
	 */
	public static String spliceString(String first, String second, String separator) {
		if (TextUtils.isEmpty(first)) {
			// E.g. (null, null, "|") gives "" and ("", "b", "|") gives "b".
			return second == null ? "" : second;
		}
		if (TextUtils.isEmpty(second)) {
			return first;
		}
		return first + separator + second;
	}

	/**
	 * json的每个key转成文本值，嵌套对象保存为它的json文本
	 */
	public static Map<String, String> jsonToMap(JSONObject json) {
		Map<String, String> map = new HashMap<String, String>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// A JSON null becomes the text "null"; nested objects and arrays become their JSON
			// text.
			map.put(key, json.opt(key).toString());
		}
		return map;
	}

	public static String toBase64fromString(String text) {
		try {
			// Encodes the UTF-8 bytes of text and returns "" if UTF-8 is unavailable.
			return UesBase64.encode(text.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}

	/**
	 * 按key排序拼接成 k1=v1&k2=v2，value做UTF-8编码
	 */
	public static String sortParamMap(Map<String, String> params) {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			if (builder.length() > 0) {
				builder.append('&');
			}
			try {
				// Only values are encoded, not keys: {b="x y", a="1"} gives "a=1&b=x+y", and a
				// null value becomes empty.
				builder.append(entry.getKey()).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				builder.append(entry.getValue());
			}
		}
		return builder.toString();
	}

	/**
	 * 32位小写MD5
	 */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				// Masking gives 0..255, so every byte prints as two hex digits, e.g. -1 as "ff"
				// and 10 as "0a".
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (Exception e) {
			// Any failure gives an empty string.
			return "";
		}
	}
}
