/*
 * Writes error logs under one fixed tag; String.valueOf turns a null message into the text "null",
 * so Log.e always gets a string.
 */
package com.mellerel.framework.util.util;

import android.util.Log;

public class LogUtils {
	private static final String TAG = "MelleRel";

	public static void e(String msg, Throwable tr) {
		Log.e(TAG, String.valueOf(msg), tr);
	}
}
