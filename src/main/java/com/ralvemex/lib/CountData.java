/*
 * Records session start and end events as URL-encoded query strings in the logEvent preferences
 * store, and starts or stops the LogTimerUtils timer with a 30 second interval. init must run
 * first: it sets the activity that record writes through, and inDestroy does nothing without it.
 * Game, channel and device ids are read from BaseSDKManager at the moment each event is recorded.
 */
package com.ralvemex.lib;

import android.app.Activity;

import com.elvano.singlesdk.util.LogTimerUtils;
import com.elvano.singlesdk.util.SharedPreferencesCrud;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 会话统计：开始和结束各记一条到singlesdk的logEvent缓存，由LogTimerUtils定时上报。
 */
public class CountData {
	// 与singlesdk LogTimerUtils读取的缓存同名
	private static final String LOG_EVENT = "logEvent";
	// 上报间隔(秒)
	private static final int LOG_REPORT_SECONDS = 30;

	private static Activity sActivity = null;

	public static void init(Activity activity) {
		// The activity is stored before record runs because record writes preferences through it.
		sActivity = activity;
		record("session_start");
		LogTimerUtils.getInstance().setActivity(activity);
		LogTimerUtils.getInstance().startTimer(LOG_REPORT_SECONDS);
	}

	public static void inDestroy() {
		if (sActivity == null) {
			return;
		}
		record("session_end");
		LogTimerUtils.getInstance().stopTimer();
	}

	/**
	 * Each event gets its own key from its name plus millisecond time, e.g.
	 * "session_start_1700000000123", so repeated sessions add entries instead of replacing one;
	 * the value holds the time in seconds, e.g. 1700000000.
	 */
	private static void record(String event) {
		long now = System.currentTimeMillis();
		String param = "event=" + event + "&game_id=" + encode(BaseSDKManager.m_GameID)
				+ "&channel_id=" + encode(BaseSDKManager.m_ChannelID) + "&device_id=" + encode(BaseSDKManager.m_DeviceID)
				+ "&time=" + now / 1000;
		SharedPreferencesCrud.getInstance().putShared(sActivity, LOG_EVENT, event + "_" + now, param);
	}

	private static String encode(String value) {
		try {
			// Null ids become empty strings, and "a b&c" encodes to "a+b%26c", so no id can break
			// the &-separated fields.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
}
