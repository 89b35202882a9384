/*
 * Drives login, payment, logout and exit for one game activity and reports each outcome through
 * CallBackListenerManager. Login opens a separate login activity whose reply comes back through
 * onActivityResult and is checked by loginVerify before mUserId is set; pay refuses to start until
 * that id is set, then asks for an order id and only after it arrives opens the pay view. Logout
 * clears mUserId once the user confirms a dialog. init or setActivity must supply the activity
 * first, since login, logout, exit and the toolbar all use mActivity, and most other lifecycle
 * hooks only log.
 */
package com.mellerel.platform.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.mellerel.demo.platform.sdk.Constants;
import com.mellerel.demo.platform.sdk.ErrorCode;
import com.mellerel.demo.platform.sdk.IPlugPayCallBack;
import com.mellerel.demo.platform.sdk.PlugPay;
import com.mellerel.demo.platform.sdk.PluginLoginActivity;
import com.mellerel.demo.platform.sdk.ToolBar;
import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.MelleRelPublicVariables;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.platform.IVerifyCallBack;
import com.mellerel.framework.platform.MelleRelComImpl;
import com.mellerel.framework.platform.MelleRelPlatformTemplate;
import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.framework.util.view.utils.DialogUtil;
import com.mellerel.operator.framework.data.PlatformConfig;
import com.mellerel.operator.framework.platform.IGetOrderIdCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 母包(mubao)平台插件：登录界面、沙盒登录验证、下单与支付弹窗、注销和退出确认、悬浮工具条。
 */
public class PluginImpl extends MelleRelPlatformTemplate {
	private static final String sLogTag = PluginImpl.class.getSimpleName();
	/**
	 * One shared instance, created lazily by getInstance.
	 */
	private static PluginImpl sInstance = null;

	/**
	 * Activity used for dialogs, the login screen, the pay view and the toolbar; null until init
	 * or setActivity runs, so those calls need one of them first.
	 */
	private Activity mActivity = null;
	// 登录验证通过的用户ID，未登录时为空
	private String mUserId = "";

	public static PluginImpl getInstance() {
		if (sInstance == null) {
			sInstance = new PluginImpl();
		}
		return sInstance;
	}

	@Override
	public void init(Activity activity, boolean singleLogin) {
		MelleRelLog.d(sLogTag, Constants.INIT + " singleLogin=" + singleLogin);
		mActivity = activity;
		// Only single-login mode reports init success here; otherwise this method sends no init
		// result.
		if (singleLogin) {
			CallBackListenerManager.getInstance().callPlatformInitResult(Constants.PLUGIN_NAME + " 初始化成功", ErrorCode.SUCCESS);
		}
	}

	@Override
	public void setActivity(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void login(GameData data) {
		MelleRelLog.d(sLogTag, Constants.LOGIN);
		// The request code is Constants.RESULT_CODE, which onActivityResult uses to pick out this
		// screen's reply.
		mActivity.startActivityForResult(new Intent(mActivity, PluginLoginActivity.class), Constants.RESULT_CODE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data, GameData gameData) {
		MelleRelLog.d(sLogTag, Constants.ON_ACTIVITY_RESULT + " requestCode=" + requestCode + " resultCode=" + resultCode);
		// Replies to other requests are ignored with no callback at all.
		if (requestCode != Constants.RESULT_CODE) {
			return;
		}
		// Only a result code equal to RESULT_CODE together with a data intent counts as a finished
		// login; anything else is reported as a cancelled login.
		if (resultCode != Constants.RESULT_CODE || data == null) {
			CallBackListenerManager.getInstance().callLoginResult("", "登录取消", ErrorCode.ERROR_CODE_LOGIN_FAIL);
			return;
		}
		// uid is final so the verify callback can store it once the check returns.
		final String uid = data.getStringExtra("user_id");
		// Success is reported only after loginVerify answers, not when the login screen closes.
		MelleRelComImpl.loginVerify(uid, data.getStringExtra("token"), new IVerifyCallBack() {
			@Override
			public void callBack(int status, String msg) {
				// mUserId is set only here, so a failed verify leaves it unchanged.
				if (status == ErrorCode.SUCCESS) {
					mUserId = uid;
					CallBackListenerManager.getInstance().callLoginResult(uid, msg, ErrorCode.SUCCESS);
				} else {
					CallBackListenerManager.getInstance().callLoginResult(uid, msg, ErrorCode.ERROR_CODE_LOGIN_FAIL);
				}
			}
		});
	}

	@Override
	public void logout(GameData data) {
		MelleRelLog.d(sLogTag, Constants.LOGOUT);
		// mUserId is cleared only if the user confirms; cancelling just logs and sends no logout
		// result.
		DialogUtil.show(mActivity, new DialogUtil.onDefineListener() {
			@Override
			public void onClick() {
				mUserId = "";
				CallBackListenerManager.getInstance().callLogoutResult("注销成功", ErrorCode.SUCCESS,
						MelleRelPublicVariables.LOGOUT_WITH_NOT_OPEN_LOGIN);
			}
		}, new DialogUtil.onCancelListener() {
			@Override
			public void onClick() {
				MelleRelLog.d(sLogTag, Constants.LOGOUT + " 取消");
			}
		});
	}

	/**
	 * MelleRelPlatformManager传入的是游戏的支付参数，按游戏的含义命名
	 */
	@Override
	public void pay(final int amount, final String productId, final String productName, final String productDesc,
			final String pointRate, final String pointName, final String orderTitle, final String customData,
			GameData data) {
		MelleRelLog.d(sLogTag, Constants.PAY + " amount=" + amount + " productId=" + productId);
		// Payment needs a verified login: mUserId is empty until verify succeeds and again after a
		// confirmed logout.
		if (mUserId.isEmpty()) {
			CallBackListenerManager.getInstance().callPayResult("支付前请先登录", ErrorCode.ERROR_CODE_PAY_LOGIN);
			return;
		}
		// Debug mode counts only when the config value is exactly "true"; a missing key reads as
		// "false", so isQa is false.
		final boolean isQa = "true".equals(PlatformConfig.getInstance().getData(MelleRelPublicVariables.SERVICE_DEBUG_MODE, "false"));
		// A null GameData sends empty server and role ids; the time argument is Unix seconds, e.g.
		// 1700000000123 ms becomes "1700000000".
		MelleRelComImpl.getOrderId(amount, mUserId, Constants.PLUGIN_ID, data == null ? "" : data.getServerId(),
				MelleRelManager.getInstance().getDeviceUUID(), productId, productName, data == null ? "" : data.getRoleId(),
				String.valueOf(System.currentTimeMillis() / 1000), customData, new IGetOrderIdCallBack() {
					@Override
					public void callBack(int status, String msg, final String orderId) {
						// Without an order id the pay view never opens, and the message from
						// getOrderId is passed on as the failure.
						if (status != ErrorCode.SUCCESS) {
							CallBackListenerManager.getInstance().callPayResult(msg, ErrorCode.ERROR_CODE_PAY_FAIL);
							return;
						}
						// The pay arguments are final so this nested callback can still use them
						// after the order request returns.
						PlugPay.getInstance().showPayView(mActivity, isQa, amount, orderId, productId, productName,
								productDesc, pointRate, pointName, orderTitle, customData, new IPlugPayCallBack() {
									@Override
									public void onFinish(int code, String msg) {
										// Code 0 reports a JSON summary instead of the message,
										// cancel passes through with its own code, and every other
										// code becomes ERROR_CODE_PAY_FAIL.
										if (code == 0) {
											CallBackListenerManager.getInstance().callPayResult(payResult(orderId, amount, productId), ErrorCode.SUCCESS);
										} else if (code == ErrorCode.ERROR_CODE_PAY_CANCLE) {
											CallBackListenerManager.getInstance().callPayResult(msg, code);
										} else {
											CallBackListenerManager.getInstance().callPayResult(msg, ErrorCode.ERROR_CODE_PAY_FAIL);
										}
									}
								});
					}
				});
	}

	/**
	 * Builds a JSON object with keys orderId, amount and productId, amount kept as a number, e.g.
	 * "A1", 600, "p1" gives orderId "A1", amount 600, productId "p1".
	 */
	private static String payResult(String orderId, int amount, String productId) {
		JSONObject result = new JSONObject();
		try {
			result.put("orderId", orderId);
			result.put("amount", amount);
			result.put("productId", productId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result.toString();
	}

	@Override
	public void exit(GameData data) {
		MelleRelLog.d(sLogTag, Constants.EXIT);
		// Both buttons only report through callExitGameResult; this method finishes nothing itself
		// and leaves the exit to whoever handles the result.
		DialogUtil.show(mActivity, "退出游戏", "你确定要退出游戏吗？", new DialogUtil.onDefineListener() {
			@Override
			public void onClick() {
				CallBackListenerManager.getInstance().callExitGameResult("确认退出", MelleRelPublicVariables.HAS_EXIT_PAGE_AND_PRESS_EXIT);
			}
		}, new DialogUtil.onCancelListener() {
			@Override
			public void onClick() {
				CallBackListenerManager.getInstance().callExitGameResult("取消退出", MelleRelPublicVariables.HAS_EXIT_PAGE_AND_PRESS_CANCLE);
			}
		});
	}

	@Override
	public void onEnterGame(GameData data) {
		MelleRelLog.d(sLogTag, Constants.ENTER_GAME);
		// The floating toolbar appears once the player enters the game and then follows the start
		// and stop hooks below.
		ToolBar.getInstance().show(mActivity);
	}

	@Override
	public void onStartGame(GameData data) {
		MelleRelLog.d(sLogTag, Constants.START_GAME);
		ToolBar.getInstance().onStart();
	}

	@Override
	public void onStopGame(GameData data) {
		MelleRelLog.d(sLogTag, Constants.STOP_GAME);
		ToolBar.getInstance().onStop();
	}

	@Override
	public void onResumeGame(GameData data) {
		MelleRelLog.d(sLogTag, Constants.RESUME_GAME);
	}

	@Override
	public void onPauseGame(GameData data) {
		MelleRelLog.d(sLogTag, Constants.PAUSE_GAME);
	}

	@Override
	public void onClickPauseGame(GameData data) {
		MelleRelLog.d(sLogTag, Constants.PAUSE_GAME + " click");
	}

	@Override
	public void onRestartGame() {
		MelleRelLog.d(sLogTag, Constants.RESTART_GAME);
	}

	@Override
	public void onNewIntent(Intent intent) {
		MelleRelLog.d(sLogTag, Constants.ON_NEW_INTENT);
	}

	@Override
	public void onDestroy() {
		MelleRelLog.d(sLogTag, Constants.ON_DESTORY);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		MelleRelLog.d(sLogTag, Constants.CONFIGURATION_CHANGED);
	}

	@Override
	public void onLowMemory() {
		MelleRelLog.d(sLogTag, "onLowMemory");
	}

	@Override
	public void attachBaseContext(Context base) {
		MelleRelLog.d(sLogTag, "attachBaseContext");
	}

	@Override
	public void applicationOnCreate(Context applicationContext) {
		MelleRelLog.d(sLogTag, "applicationOnCreate");
	}
}
