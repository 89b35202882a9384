/*
 * A broadcast receiver whose onReceive only writes one debug log line; the context and intent are
 * never read, so no broadcast has any other effect.
 */
package com.mellerel.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mellerel.framework.util.MelleRelLog;

/**
 * 广播接收器，目前只记录收到广播的日志。
 *
 */
public class MelleRelReceiver extends BroadcastReceiver {
	private static String sLogTag = MelleRelReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		MelleRelLog.d(sLogTag, "MelleRelReceiver:onReceive");
	}
}
