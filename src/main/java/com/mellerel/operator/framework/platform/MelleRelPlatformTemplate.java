/*
 * Declares the abstract contract that a platform integration fills in so the framework can drive
 * it. The framework calls init with an Activity, optorpay for a payment request, the pause,
 * resume, low-memory and configuration hooks, and exit. Application-level setup goes through
 * attachBaseContext and then applicationOnCreate. callOtherFunction passes any extra named call as
 * two strings. The class holds no state, so each subclass must supply every method.
 */
package com.mellerel.operator.framework.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.mellerel.framework.data.GameData;

public abstract class MelleRelPlatformTemplate {

	/**
	 * 是渠道商自己实现
	 */
	public abstract void init(Activity activity);
	
	/**
	 * 是渠道商自己实现
	 */
	public abstract void exit();

	/**
	 *  是渠道商自己实现
	 */
	public abstract void optorpay(int showTitle, String service,
			String serid, String sername, String pri,String desc,
			 String sp_uid, String sp_oid, GameData gameData, String nextServiceId);

	/**
	 * 如果渠道商有用
	 */
	public abstract void onPauseGame(GameData gameData);

	/**
	 * 如果渠道商有用
	 */
	public abstract void onResumeGame(GameData gameData);

	/**
	 * 如果渠道商有用
	 */
	public abstract void onLowMemory();

	/**
	 * 如果渠道商有用
	 */
	public abstract void onConfigurationChanged(Configuration newConfig);

	/**
	 * 是渠道商自己实现
	 */
	public abstract void callOtherFunction(String uStrCallFunction, String uStrValue);
	
	/**
	 * Receives both the Application and the base Context, so an implementation can act before the
	 * application object is fully set up.
	 */
	public abstract void attachBaseContext(Application application, Context baseContext);
	
	/**
	 * Takes only the Application; implementations put their application-wide setup here rather
	 * than in init, which needs an Activity.
	 */
	public abstract void applicationOnCreate(Application application);
}
