/*
 * Writes to Android's log only after setOpenLog(true); logging starts off. String.valueOf prints a
 * null message as "null".
 */
package com.mellerel.framework.util;

import android.util.Log;

/**
 * SDK日志输出，setOpenLog(false)时不输出。
 */
public class MelleRelLog {
	private static boolean sOpenLog = false;

	public static void setOpenLog(boolean openLog) {
		sOpenLog = openLog;
	}

	public static void d(String tag, String msg) {
		if (sOpenLog) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		if (sOpenLog) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
