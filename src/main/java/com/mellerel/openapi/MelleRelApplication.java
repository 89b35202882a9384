/*
 * Forwards process startup, configuration and low-memory events to MelleRelManager and then
 * OperatorOpenApi. MelleRel logging is switched on in attachBaseContext and switched off again at
 * the end of onCreate, so only startup output is logged unless something re-enables it. An
 * Exception from the operator layer is caught and logged, so it cannot abort the hook or skip the
 * superclass call.
 */
package com.mellerel.openapi;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.operator.openapi.OperatorOpenApi;

/**
 * Application subclass that forwards process lifecycle events first to MelleRelManager, then to
 * OperatorOpenApi, and lastly to the framework superclass.
 */
public class MelleRelApplication extends Application {
	
	/**
	 * Static handle to the running Application; it is null until attachBaseContext has run, and it
	 * is assigned only after the superclass attach.
	 */
	public static MelleRelApplication mapplication;
	
	@Override
	protected void attachBaseContext(Context base) {
		
		//false关闭日志
		MelleRelManager.getInstance().isOpenLog(true);
		MelleRelLog.d("melleRel: MainApplication", "onCreate");
		MelleRelManager.getInstance().attachBaseContext(base);
				
        super.attachBaseContext(base);
        
        mapplication = this;
        
        //操作运营商环境
        try {
        	// Receives this Application as well as the raw base context; any Exception is logged
        	// and swallowed so startup continues.
        	OperatorOpenApi.getInstance().attachBaseContext(this, base);
        }
        catch(Exception e) {
        	MelleRelLog.d("melleRel: attachBaseContext", "OperatorOpenApi attachBaseContext is null");
        	e.printStackTrace();
        }
        
	}
	
	@Override
	public void onCreate() {
		MelleRelLog.e("melleRel: MainApplication", "onCreate");
		// getApplicationContext is usable here because the base context was attached earlier.
		MelleRelManager.getInstance().applicationOnCreate(getApplicationContext());
		
		//操作运营商环境
        try {
        	OperatorOpenApi.getInstance().applicationOnCreate(this);
        }
        catch(Exception e) {
        	MelleRelLog.d("melleRel: MainApplication", "OperatorOpenApi onCreate is null");
        	e.printStackTrace();
        }
        
		// Turns logging off once startup forwarding is done, closing the window opened in
		// attachBaseContext.
		MelleRelManager.getInstance().isOpenLog(false);
		
		super.onCreate();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		MelleRelManager.getInstance().onConfigurationChanged(newConfig);
		
		//操作运营商环境
        try {
        	OperatorOpenApi.getInstance().onConfigurationChanged(newConfig);
        }
        catch(Exception e) {
        	MelleRelLog.d("melleRel: MainApplication", "OperatorOpenApi onConfigurationChanged is null");
        	e.printStackTrace();
        }
        
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		MelleRelManager.getInstance().onLowMemory();
		
		//操作运营商环境
        try {
        	OperatorOpenApi.getInstance().onLowMemory();
        }
        catch(Exception e) {
        	MelleRelLog.d("melleRel: MainApplication", "OperatorOpenApi onLowMemory is null");
        	e.printStackTrace();
        }
        
		super.onLowMemory();
	}
	
}
