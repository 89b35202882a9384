/*
 * Thin wrappers over Android SharedPreferences that check, store, read and remove string entries
 * in a named file. Each call reopens the file in private mode from the given context. No state is
 * kept apart from the lazily created single instance.
 */
package com.elvano.singlesdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharedPreferencesCrud {

	/**
	 * 单例模式，sInstance保存全局持有的唯一实例，getInstance是得到唯一实例的全局访问点。 此处实例化采用lazy方式
	 */
	private static SharedPreferencesCrud sInstance = null;

	/**
	 * 获得本类实例的唯一全局访问点。
	 * 
	 * @return 返回SharedPreferencesCrud类的惟一实例
	 */
	public static SharedPreferencesCrud getInstance() {
		if (sInstance == null)
			sInstance = new SharedPreferencesCrud();

		return sInstance;
	}

	/** 判断数据体是否为空 */
	public boolean isPreferencesEmpty(Context context, String PREFERENCES_NAME) {
		SharedPreferences agPreferences = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
		// True when the file holds no keys, including when it has never been written.
		return agPreferences.getAll().isEmpty();
	}

	/** 存储数据 */
	public void putShared(Context context, String PREFERENCES_NAME,
			String key, String value) {
		SharedPreferences agPreferences = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = agPreferences.edit();
		editor.putString(key, value);
		// commit writes synchronously before returning, so a later getAll or isPreferencesEmpty
		// sees the entry.
		editor.commit();
		Log.d("SingleSDK", "putLoadShared over");

	}

	/** 根据key得到value */
	public String getShared(Context context, String PREFERENCES_NAME, String key) {
		SharedPreferences loadShared = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
		// A missing key reads as an empty string, not null.
		return loadShared.getString(key, "");
	}

	/** 删除对应的值 */
	public void deleteLoad(Context context, String PREFERENCES_NAME, String key) {
		SharedPreferences agPreferences = context.getSharedPreferences(
				PREFERENCES_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = agPreferences.edit();
		editor.remove(key);
		// Removing a key that is not present leaves the file unchanged.
		editor.commit();
		Log.d("SingleSDK", "deleteLoad over");
	}

}
