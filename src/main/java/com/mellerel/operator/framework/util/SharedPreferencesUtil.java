/*
 * Wraps Android SharedPreferences access by file name behind a lazily created single instance.
 * Each method reopens the named preference file in private mode, so callers pass the same name to
 * read back what they wrote. Writes use commit, which saves synchronously before returning.
 */
package com.mellerel.operator.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

public class SharedPreferencesUtil {

	private static String sLogTag = SharedPreferencesUtil.class
			.getSimpleName();

	private static SharedPreferencesUtil sInstance = null;

	/**
	 * Creates the instance on first call and returns that same object afterward; the instance
	 * itself holds no data.
	 */
	public static SharedPreferencesUtil getInstance() {
		if (sInstance == null) {
			sInstance = new SharedPreferencesUtil();
		}
		return sInstance;
	}

	public boolean isPreferencesEmpty(Context context, String PREFERENCES_NAME) {
		SharedPreferences agPreferences = context.getSharedPreferences(
				PREFERENCES_NAME, Activity.MODE_PRIVATE);
		// True when the named file has no keys at all, including when the file has never been
		// written.
		return agPreferences.getAll().isEmpty();
	}

	public void putShared(Context context, String PREFERENCES_NAME,
			String key, String value) {
		SharedPreferences agPreferences = context.getSharedPreferences(
				PREFERENCES_NAME, Activity.MODE_PRIVATE);
		Editor editor = agPreferences.edit();
		// Only string values are stored; putting an existing key overwrites it.
		editor.putString(key, value);
		editor.commit();
		Log.d(sLogTag, "putLoadShared over");
	}

	public String getShared(Context context, String PREFERENCES_NAME,
			String key) {
		SharedPreferences perferences = context.getSharedPreferences(
				PREFERENCES_NAME, Activity.MODE_PRIVATE);
		// A missing key yields "" instead of null, so an absent value and a stored empty string
		// look the same.
		return perferences.getString(key, "");
	}

	public void deleteLoad(Context context, String PREFERENCES_NAME, String key) {

		SharedPreferences agPreferences = context.getSharedPreferences(
				PREFERENCES_NAME, Activity.MODE_PRIVATE);

		Editor editor = agPreferences.edit();
		// Removing a key that is not present leaves the file unchanged.
		editor.remove(key);
		editor.commit();
		Log.d(sLogTag, "deleteLoad over");

	}

}
