/*
 * Caches each reported event as an encoded parameter string in a shared-preferences table, keyed
 * by "log" plus the current milliseconds, and leaves delivery to the LogTimerUtils singleton.
 * logEventPost registers the activity that the sender reads preferences through and records the
 * interval in the static logReport. It then, on a new thread, either sends at once or starts a
 * repeating timer.
 */
package com.mellerel.framework.adlog;

import android.app.Activity;

import com.mellerel.framework.util.SharedPreferencesUtil;
import com.mellerel.framework.util.StringUtil;

import java.util.Map;

/**
 *	自动上报数据 
 */
public class LogData {
	/**
	 * Intervals are in seconds, because startTimer multiplies them by 1000; LOG_REPORT_5 = 300
	 * gives a 300000 ms period.
	 */
	static public final int LOG_REPORT_30 = 1800;//30min
	static public final int LOG_REPORT_15 = 900;//15min
	static public final int LOG_REPORT_10 = 600;//10min
	static public final int LOG_REPORT_5 = 300;//5min
	/**
	 * logEventPost treats the value 1 as "send now" rather than as a one-second timer.
	 */
	static public final int LOG_REPORT = 1;//即时
	
	static public final String LOG_PREFERENCES_NAME = "Log_Event";//保存logEvent的cache的table的名字
	
	public static int logReport = LOG_REPORT;//上报频率，默认是即时上报
	
	private static LogData sInstance=null;
	
	/**
	 *	自动上报单例类 
	 */
	public static LogData getInstance() {
		if (sInstance == null) {
			sInstance = new LogData();
		}
		return sInstance;
	}
	
	/**
	 *	events require send to log server
	 */
	public void logEvent(Activity act, Map<String , String> values) {
		/* 将需要的数据拼接在url中，并设置好格式，编码 */
		String logParam = StringUtil.sortParamMap(values);
		/* 将这个上报信息和时间保存到sharedPreferencesUtil中 */
		SharedPreferencesUtil.getInstance().putShared(act, LOG_PREFERENCES_NAME, "log"+System.currentTimeMillis(), logParam);
		/* 如果Timer没有创建，避免没有打开应用，直接到次届面的情况，在LogTimerUtil中在发送时初始化activity*/
		if (LogTimerUtils.getInstance().isRunning==false) {
			// Sends the cache right away when no timer is running, and also resets logReport to
			// LOG_REPORT.
			logEventPost(act, LOG_REPORT);
		}
	}
	
	/**
	 *	设置上报频率
	 *	reportStatus	LOG_REPORT
	 *	一般是在应用初始化的时候，默认为即时上报事件
	 */
	public void setLogPolicy(final Activity act, int reportStatus) {
		logEventPost(act, reportStatus);
	}
	
	public void logEventPost(Activity act, int reportStatus) {
		// This must come before sendLog, which reads the preferences table through this activity.
		LogTimerUtils.getInstance().setActivity(act);
		logReport = reportStatus;
		
		// sendLog makes blocking HTTP calls, so it runs off the caller's thread.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					if(logReport==LOG_REPORT){
						LogTimerUtils.getInstance().sendLog();
					}else{
						LogTimerUtils.getInstance().startTimer(logReport);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
}
