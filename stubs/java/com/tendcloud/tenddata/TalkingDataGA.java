/*
 * Stand-in for the TalkingData game analytics SDK (not served by any registry). It sends
 * nothing: each call the game makes is recorded in EVENTS so a run or a test can show it.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {
	public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

	static void record(String event) {
		EVENTS.add(event);
	}

	public static void init(Context context, String appId, String channel) {
		record("init " + appId + " " + channel);
	}

	/** A random id kept in the app's preferences, the same for every later call. */
	public static String getDeviceId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("tdga_stub", Context.MODE_PRIVATE);
		String id = preferences.getString("device_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			preferences.edit().putString("device_id", id).commit();
		}
		return id;
	}

	public static void onPause(Context context) {
		record("onPause");
	}

	public static void onResume(Context context) {
		record("onResume");
	}

	public static void onEvent(String eventId, Map<String, Object> values) {
		record("onEvent " + eventId + " " + values);
	}
}
