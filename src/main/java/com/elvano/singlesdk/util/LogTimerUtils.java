/*
 * Uploads queued log entries on a fixed schedule. One lazily created instance holds one Timer and
 * one TimerTask. On each tick, sendLog reads every entry of the "logEvent" preferences through
 * SharedPreferencesCrud and posts its value with HttpUtil. It deletes an entry only when the
 * server answers "0|ok". setActivity must be called before the first tick, because sendLog reads
 * the preferences through act.
 */
package com.elvano.singlesdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LogTimerUtils {
	private Timer mTimer=null;
	private TimerTask mTimerTask=null;
	public boolean isRunning=false;
	protected Activity activity;
	private static LogTimerUtils mlogInstance=null;
	public static LogTimerUtils getInstance(){
		if(mlogInstance==null){
			mlogInstance=new LogTimerUtils();
		}
		return mlogInstance;
	}
	String gameId;
	Activity act;
	public void setActivity(Activity activity){
		act=activity;
	}
	/**
	 * logReport is in seconds; 30 gives a first run after 30000 ms and then one every 30000 ms. If
	 * the timer is already running, stopTimer resets isRunning, so the recursive call schedules
	 * exactly once.
	 */
	public void startTimer(int logReport) {
		if(mTimer==null){
			mTimer=new Timer();
		}
		if(mTimerTask==null){
			mTimerTask=new TimerTask() {
				@Override
				public void run() {
					sendLog();
				}
			};
		}
		if(!isRunning){
			mTimer.schedule(mTimerTask,logReport*1000,logReport*1000);
			isRunning=true;
			Log.d("SingleSDK","is Running");
		}else{
			Log.d("SingleSDK","is  un Run");
			stopTimer();
			startTimer(logReport);
		}
	}
	 /**
	  * Runs on the timer thread, so the blocking 5 s post does not stall the UI. Entries whose
	  * reply is not "0|ok" stay stored and are retried on the next tick.
	  */
	 public void sendLog() {
		 if(!SharedPreferencesCrud.getInstance().isPreferencesEmpty(act, "logEvent")){
			 SharedPreferences preferences=act.getSharedPreferences("logEvent", Context.MODE_PRIVATE);
			 Map<String,?> allContent=preferences.getAll();
			
				for(Map.Entry<String,?> entry:allContent.entrySet()){
					String singleTime=entry.getKey();
					// The cast requires string values, which is what putShared stores.
					String logParam=(String)entry.getValue();
					Log.d("SingleSDK","singleTime:"+singleTime+" , loginParam"+logParam);
					String codemsg=HttpUtil.callHttpPost("http://logs.example/log", logParam,5*1000);
					if(codemsg.equals("0|ok")){
							Log.d("SingleSDK","log:"+codemsg);
							SharedPreferencesCrud.getInstance().deleteLoad(act, "logEvent", singleTime);
						}
					
				}
				
		 }
		}
	/**
	 * A cancelled Timer or TimerTask cannot be scheduled again, so both are set to null for
	 * startTimer to recreate.
	 */
	public void stopTimer(){
		if(mTimer!=null){
			mTimer.cancel();
			mTimer=null;
		}
		if(mTimerTask!=null){
			mTimerTask.cancel();
			mTimerTask=null;
		}
		isRunning=false;
	}
}
