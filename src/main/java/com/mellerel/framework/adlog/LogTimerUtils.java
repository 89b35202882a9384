/*
 * Uploads the cached log entries and drives periodic uploads through a singleton that holds the
 * activity, a Timer and a running flag. sendLog posts every entry in the preferences table with a
 * 5000 ms timeout. It deletes an entry only when the reply is exactly "0|ok", so other entries
 * stay for the next pass. startTimer schedules sendLog repeatedly. When a timer is already
 * running, it stops it and rebuilds both the Timer and the TimerTask.
 */
package com.mellerel.framework.adlog;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.util.SharedPreferencesUtil;
import com.mellerel.framework.util.MelleRelLog;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class LogTimerUtils {
	
	private static final String LOG_URL = "http://websdk.example/log";
	
	/**
	 * Shares the table name with LogData, so this code reads the entries logEvent writes.
	 */
	private static final String LOG_PREFERENCES_NAME = LogData.LOG_PREFERENCES_NAME;//保存logEvent的cache的table的名字
	
	private static String sLogTag = MelleRelManager.class.getSimpleName();
	private static LogTimerUtils mlogInstance=null;
	protected Activity activity;
	String gameId;
	/**
	 * sendLog reads the preferences table through this field, so setActivity must run before any
	 * send.
	 */
	Activity act;// 避免没有打开应用，直接到次界面的情况
	
	private Timer mTimer = null;
	private TimerTask mTimerTask = null;
	/**
	 * LogData.logEvent reads this flag to decide whether to send at once.
	 */
	public boolean isRunning = false;
	
	public static LogTimerUtils getInstance() {
		if (mlogInstance == null) {
			mlogInstance = new LogTimerUtils();
		}
		return mlogInstance;
	}
	
	public void setActivity(Activity activity) {
		this.act = activity;
	}
	
	/**
	 *	timerLog
	 */
	public void startTimer(int logReport) {
		if (mTimer == null) {
			mTimer = new Timer();
		}
		if (mTimerTask == null) {
			mTimerTask = new TimerTask() {
				public void run() {
					sendLog();
				}
			};
		}
		
		/*如果timer线程没有运行*/
		if (!isRunning) {
			// The delay and the period are both logReport seconds; for 600 the first send comes
			// after 600000 ms and then repeats every 600000 ms.
			mTimer.schedule(mTimerTask, logReport*1000, logReport*1000);
			isRunning = true;
			MelleRelLog.d(sLogTag, "is Running");
		}
		/*如果timer线程正在运行，停止timer，并重新启动*/
		else {
			MelleRelLog.d(sLogTag, "is  un Run");
			// stopTimer cancels and nulls both objects, so this recursive call builds a new Timer
			// and TimerTask; a cancelled one cannot be scheduled again.
			stopTimer();
			startTimer(logReport);
		}
	}
	/**
	 *	get all cache and send to service
	 */
	public void sendLog() {
		if (SharedPreferencesUtil.getInstance().isPreferencesEmpty(act, LOG_PREFERENCES_NAME)) {
			return;
		}
		SharedPreferences prefer = act.getSharedPreferences(LOG_PREFERENCES_NAME, Context.MODE_PRIVATE);
		Map<String , ?> map = prefer.getAll();
		Set<String> set = map.keySet();
		Iterator<String> it = set.iterator();
		while(it.hasNext()) {
			String singleTime = it.next();
			// The cast assumes every value in the table is a String, as logEvent stores.
			String logParam = (String)map.get(singleTime);
			MelleRelLog.d(sLogTag, "singleTime:"+singleTime+" , loginParam" + logParam);
			String codemsg = LogHttpUtil.callHttpPost(LOG_URL, logParam, 5000);
			// Any other reply, including "" on a network failure, keeps the entry for a later
			// pass.
			if(codemsg.equals("0|ok")){
				MelleRelLog.d(sLogTag, "log:" + codemsg);/* 上报后打印log信息 */
				/* 删除此条信息 */
				SharedPreferencesUtil.getInstance().deleteLoad(act, LOG_PREFERENCES_NAME, singleTime);
			}
		}
	}
	public void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
		
		// Clearing the flag lets the next logEvent send at once again.
		isRunning = false;
	}
}
