/*
 * Stand-in for the carriers' single-player billing SDKs (China Mobile cmcc, China Unicom cucc,
 * China Telecom ctcc, Mobile MM cmmm), which the operator layer loads by these class names. No
 * billing happens: every pay answers unpaid through the operator CallBackListenerManager unless a
 * test's own call to setPaid(true) says otherwise. Exit answers as a carrier with no exit page
 * (105). Each call the operator layer makes is recorded in calls.
 */
package com.mellerel.single.operator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.mellerel.framework.MelleRelPublicVariables;
import com.mellerel.framework.data.GameData;
import com.mellerel.operator.framework.CallBackListenerManager;
import com.mellerel.operator.framework.ErrorCode;
import com.mellerel.operator.framework.platform.MelleRelPlatformTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CarrierStandIn extends MelleRelPlatformTemplate {
	public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	private boolean paid = false;

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	private String name() {
		return getClass().getSimpleName();
	}

	@Override
	public void init(Activity activity) {
		calls.add("init");
	}

	@Override
	public void exit() {
		calls.add("exit");
		com.mellerel.framework.CallBackListenerManager.getInstance().callExitGameResult(name() + " 无退出页面",
				MelleRelPublicVariables.NOT_HAS_EXIT_PAGE);
	}

	@Override
	public void optorpay(int amount, String productId, String productName, String productDesc, String pointRate,
			String pointName, String orderTitle, String customData, GameData gameData, String carrier) {
		calls.add("optorpay " + amount + " " + productId + " " + carrier);
		if (paid) {
			CallBackListenerManager.getInstance().callPayResult("{\"orderId\":\"" + name() + System.currentTimeMillis() + "\"}",
					ErrorCode.SUCCESS);
		} else {
			CallBackListenerManager.getInstance().callPayResult(name() + " 未支付", ErrorCode.PAY_FAILED);
		}
	}

	@Override
	public void onPauseGame(GameData gameData) {
		calls.add("onPauseGame");
	}

	@Override
	public void onResumeGame(GameData gameData) {
		calls.add("onResumeGame");
	}

	@Override
	public void onLowMemory() {
		calls.add("onLowMemory");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		calls.add("onConfigurationChanged");
	}

	@Override
	public void callOtherFunction(String function, String value) {
		calls.add("callOtherFunction " + function + " " + value);
	}

	@Override
	public void attachBaseContext(Application application, Context baseContext) {
		calls.add("attachBaseContext");
	}

	@Override
	public void applicationOnCreate(Application application) {
		calls.add("applicationOnCreate");
	}
}
