/*
 * Gives the operator layer one entry point that hands application lifecycle calls and named
 * function calls straight to the operator MelleRelManager singleton, adding no state of its own.
 */
package com.mellerel.operator.openapi;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.mellerel.operator.framework.MelleRelManager;

/**
 * 运营商层对外接口，转发给运营商MelleRelManager。
 */
public class OperatorOpenApi {

	private static OperatorOpenApi sInstance = null;

	public static OperatorOpenApi getInstance() {
		// Created on the first call and reused by every later one.
		if (sInstance == null) {
			sInstance = new OperatorOpenApi();
		}
		return sInstance;
	}

	public void attachBaseContext(Application application, Context context) {
		MelleRelManager.getInstance().attachBaseContext(application, context);
	}

	public void applicationOnCreate(Application application) {
		MelleRelManager.getInstance().applicationOnCreate(application);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		MelleRelManager.getInstance().onConfigurationChanged(newConfig);
	}

	public void onLowMemory() {
		MelleRelManager.getInstance().onLowMemory();
	}

	/**
	 * Name and parameter are passed on unchecked; the manager decides what they mean.
	 */
	public void callOtherFunction(String functionName, String functionParam) {
		MelleRelManager.getInstance().callOtherFunction(functionName, functionParam);
	}
}
