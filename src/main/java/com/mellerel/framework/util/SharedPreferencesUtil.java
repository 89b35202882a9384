/*
 * Lazily created singleton that wraps named SharedPreferences files opened in private mode. Each
 * method opens the named file again on every call, so callers pass the same file name to pair
 * reads with writes. Writes and removals use commit, which stores the change synchronously on the
 * calling thread. getShared returns an empty string when the key is missing.
 */
package com.mellerel.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreferencesUtil {
	private static String sLogTag = SharedPreferencesUtil.class.getSimpleName();
	private static SharedPreferencesUtil sInstance = null;

	public static SharedPreferencesUtil getInstance() {
		// Created on the first call; every later call returns the same instance.
		if (sInstance == null) {
			sInstance = new SharedPreferencesUtil();
		}
		return sInstance;
	}

	public boolean isPreferencesEmpty(Context context, String PREFERENCES_NAME) {
		SharedPreferences agPreferences = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
		// True when the named file holds no keys, which includes a file that has never been
		// written.
		return agPreferences.getAll().isEmpty();
	}

	/**
	 * 保存key,value
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public void putShared(Context context, String PREFERENCES_NAME,
			String key, String value) {
		SharedPreferences agPreferences = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = agPreferences.edit();
		editor.putString(key, value);
		// commit blocks until the value is stored, and its boolean result is not used.
		editor.commit();
		Log.d(sLogTag, "putLoadShared over");
	}

	/**
	 * 获取string的value的方法
	 * 
	 * @param context
	 * @param key
	 */
	public String getShared(Context context, String PREFERENCES_NAME, String key) {
		SharedPreferences agPreferences = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
		// The default "" cannot be told apart from a value that was saved as an empty string.
		return agPreferences.getString(key, "");
	}

	public void deleteLoad(Context context, String PREFERENCES_NAME, String key) {
		SharedPreferences agPreferences = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = agPreferences.edit();
		// Removing a key that is not present leaves the file unchanged.
		editor.remove(key);
		editor.commit();
		Log.d(sLogTag, "deleteLoad over");
	}
}
