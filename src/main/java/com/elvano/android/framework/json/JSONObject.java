/*
 * Wraps an org.json object, turning its checked JSONException into IllegalArgumentException and
 * giving lenient getters that fall back to 0 or null.
 */
package com.elvano.android.framework.json;

import org.json.JSONException;

/**
 * JSON对象，put不抛出受检异常。
 */
public class JSONObject {
	private final org.json.JSONObject mJson;

	public JSONObject() {
		this(new org.json.JSONObject());
	}

	private JSONObject(org.json.JSONObject json) {
		mJson = json;
	}

	/**
	 * 不是json对象时抛出IllegalArgumentException
	 */
	public static JSONObject parseObject(String text) {
		try {
			// Null text is caught as a NullPointerException and reported the same way as malformed
			// text.
			return new JSONObject(new org.json.JSONObject(text));
		} catch (JSONException | NullPointerException e) {
			throw new IllegalArgumentException("not a json object: " + text, e);
		}
	}

	/**
	 * 没有或不是数字时为0
	 */
	public int getIntValue(String key) {
		// optInt also converts numeric strings, e.g. "12" gives 12.
		return mJson.optInt(key, 0);
	}

	/**
	 * 没有时为null
	 */
	public JSONObject getJSONObject(String key) {
		org.json.JSONObject value = mJson.optJSONObject(key);
		return value == null ? null : new JSONObject(value);
	}

	/**
	 * 没有时为null
	 */
	public String getString(String key) {
		// isNull is true both for a missing key and for a JSON null; any other value is turned
		// into text, e.g. 5 becomes "5".
		return mJson.isNull(key) ? null : mJson.opt(key).toString();
	}

	public JSONObject put(String key, Object value) {
		try {
			mJson.put(key, value);
		} catch (JSONException e) {
			// Raised, for example, for a null key or a non-finite number.
			throw new IllegalArgumentException(e);
		}
		return this;
	}

	@Override
	public String toString() {
		// MelleRelHttpApi re-parses this text into an org.json object.
		return mJson.toString();
	}
}
