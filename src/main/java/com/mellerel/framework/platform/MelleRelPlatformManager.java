/*
 * Acts as a singleton facade that forwards game lifecycle, login and pay calls to platform modules
 * it loads by reflection. attachBaseContext and init each rebuild one login module and a map of
 * pay modules keyed by sub id from the LoginSdk and PaySdk configuration, finding each class by
 * name and invoking its static getInstance. Most calls go to the login module first and then to
 * each pay module, skipping any pay entry that is the same object as the login module so a shared
 * instance is called once. Many calls are posted through the stored activity's UI thread, so
 * setActivity must run first or those calls are only logged. Failures are logged and swallowed,
 * and init, pay and some lifecycle paths report outcomes through CallBackListenerManager.
 */
package com.mellerel.framework.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.mellerel.framework.CallBackListenerManager;
import com.mellerel.framework.ErrorCode;
import com.mellerel.framework.MelleRelPublicVariables;
import com.mellerel.framework.data.GameData;
import com.mellerel.operator.framework.data.LoginSdk;
import com.mellerel.operator.framework.data.PaySdk;
import com.mellerel.operator.framework.data.PlatformConfig;
import com.mellerel.operator.framework.data.SdkConfig;
import com.mellerel.framework.util.MelleRelLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MelleRelPlatformManager extends MelleRelPlatformTemplate {
	private static String sLogTag = MelleRelPlatformManager.class.getSimpleName();
	/**
	 * Created lazily by getInstance, which fills the static listener and configuration fields in
	 * the same step.
	 */
	private static MelleRelPlatformManager _instance = null;
	private static CallBackListenerManager _callBackListenerManager = null;
	private static PlatformConfig _platformConfig = null;
	private static SdkConfig _sdkConfig = null;
	/**
	 * Stored by setActivity; every UI-thread dispatch below posts through it, and onDestroy
	 * finishes it.
	 */
	private Activity act_ = null;

	/**
	 * Static and shared by all callers; set to null at the start of attachBaseContext and init,
	 * and set again only when the configured class loads and its getInstance returns.
	 */
	private static MelleRelPlatformTemplate loginSdkManager = null;
	/**
	 * Keyed by the PaySdk sub id; replaced by a new map in attachBaseContext and init. It can hold
	 * the same object as loginSdkManager when one getInstance result serves both roles, and the
	 * four operator standalone classes are never put in it.
	 */
	private Map<String, MelleRelPlatformTemplate> paySdkManager = new HashMap<String, MelleRelPlatformTemplate>();

	private static LoginSdk _loginSdk = null;
	private static PaySdk _paySdk = null;

	/**
	 * 获取实例
	 */
	public static MelleRelPlatformManager getInstance() {
		// The check and the assignments that follow are not synchronized, so the first call must
		// come from one thread.
		if (_instance == null) {
			_instance = new MelleRelPlatformManager();
			_callBackListenerManager = CallBackListenerManager.getInstance();
			_platformConfig = PlatformConfig.getInstance();
			_sdkConfig = SdkConfig.getInstance();

			_loginSdk = LoginSdk.getInstance();
			_paySdk = PaySdk.getInstance();
		}
		return _instance;
	}

	/**
	 * Stores the activity before PlatformInitModule.init so it is already in place when init runs;
	 * this path passes false where the application path passes true.
	 */
	public void initPlatformModule(Activity context) {
		MelleRelLog.d(sLogTag, "initPlatformModule: context是activity 调用setActivity");
		setActivity(context);
		MelleRelLog.d(sLogTag, "initPlatformModule: 调用PlatformInitModule.init()");
		PlatformInitModule.init(context.getApplicationContext(),false);
	}

	/**
	 * No activity is stored here, so UI-thread calls stay dropped with a log until setActivity is
	 * called.
	 */
	public void initPlatformModuleInApplication(Context application) {
		MelleRelLog.d(sLogTag, "initPlatformModuleInApplication: 调用PlatformInitModule.init()");
		PlatformInitModule.init(application,true);
	}

	/**
	 * Rebuilds the login and pay modules from configuration and then forwards attachBaseContext to
	 * each of them; init repeats the same build, so calling both gives each module new getInstance
	 * results twice.
	 */
	@Override
	public void attachBaseContext(final Context base) {

		MelleRelLog.d(sLogTag, "attachBaseContext");
		// Cleared first so that a failed lookup leaves null instead of a module from an earlier
		// call, and later calls take their null branches.
		loginSdkManager = null;
		MelleRelLog.d(sLogTag, "attachBaseContext: 开始实例化loginSdkManager");
		try {
			MelleRelLog.d(sLogTag,
					"attachBaseContext: loginSdkManager jarName="
							+ _loginSdk.getData(
									MelleRelPublicVariables.JAR_NAME, ""));
			// A null or empty config map skips the reflection, so loginSdkManager stays null.
			if (_loginSdk.getMap() == null || _loginSdk.getMap().isEmpty()) {
				MelleRelLog
						.d(sLogTag,
								"attachBaseContext: loginSdkManager failed, _loginSdk is empty");

			} else {
				// JAR_NAME holds a fully qualified class name. The class must expose a public
				// static no-argument getInstance, and its result must be a
				// MelleRelPlatformTemplate.
				Class mClass = Class
						.forName(_loginSdk.getData(
								MelleRelPublicVariables.JAR_NAME, ""));
				// getMethod finds only public methods, so a non-public getInstance raises
				// NoSuchMethodException.
				Method method = mClass.getMethod("getInstance");
				// The receiver passed to invoke is ignored for a static method, and a null
				// argument array is taken as no arguments.
				loginSdkManager = (MelleRelPlatformTemplate) method.invoke(
						mClass, null);
				MelleRelLog.d(sLogTag,
						"attachBaseContext: loginSdkManager success");

			}

		} catch (ClassNotFoundException e) {
			// Each reflection failure is only logged; loginSdkManager remains null and the pay
			// modules are still built.
			MelleRelLog
					.d(sLogTag,
							"attachBaseContext: loginSdkManager ClassNotFoundException,ignore it,catched");
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			MelleRelLog
					.d(sLogTag,
							"attachBaseContext: loginSdkManager.getInstance() ClassNotFoundException,ignore it,catched");
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			MelleRelLog.d(sLogTag,
					"attachBaseContext: IllegalArgumentException,ignore it,catched");
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			MelleRelLog.d(sLogTag,
					"attachBaseContext: IllegalAccessException,ignore it,catched");
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			MelleRelLog.d(sLogTag,
					"attachBaseContext: InvocationTargetException,ignore it,catched");
			e.printStackTrace();
		}

		// A new map, so pay modules from an earlier call are dropped before the loop fills it
		// again.
		paySdkManager = new HashMap<String, MelleRelPlatformTemplate>();
		// An empty configuration is only logged; the loop below then runs over no keys.
		if (_paySdk.getMaps() == null || _paySdk.getMaps().isEmpty()) {
			MelleRelLog
					.d(sLogTag, "init paySdkManager failed, _paySdk is empty");

		}
		MelleRelLog.d(sLogTag, "init: 开始实例化paySdkManager");
		Iterator<String> iter = _paySdk.getMaps().keySet().iterator();
		while (iter.hasNext()) {

			String subid = iter.next();

			Map<String, String> subMap = _paySdk.getMaps().get(subid);

			try {
				// The class is loaded and its getInstance looked up before the operator filter, so
				// an operator entry must still resolve or it falls into the failure catches; for
				// example JAR_NAME com.mellerel.single.operator.cmcc loads, matches the filter, is
				// not put and still logs success.
				Class mClass = Class.forName(subMap
						.get(MelleRelPublicVariables.JAR_NAME));
				Method method = mClass.getMethod("getInstance");
				// 运营商单机支付模块不加入paySdkManager
				if (subMap.get(MelleRelPublicVariables.JAR_NAME).equals(
						"com.mellerel.single.operator.cmcc")
						|| subMap.get(MelleRelPublicVariables.JAR_NAME)
								.equals("com.mellerel.single.operator.cucc")
						|| subMap.get(MelleRelPublicVariables.JAR_NAME)
								.equals("com.mellerel.single.operator.ctcc")
						|| subMap.get(MelleRelPublicVariables.JAR_NAME)
								.equals("com.mellerel.single.operator.cmmm")) {

				} else {
					// getInstance runs only for entries that pass the filter, and the result is
					// cast to the template type.
					paySdkManager.put(subid,
							(MelleRelPlatformTemplate) method.invoke(mClass,
									null));

				}
				// Logged for filtered-out operator entries too, so this line alone does not prove
				// the sub id is in the map.
				MelleRelLog.d(sLogTag,
						"init: paySdkManager success once,sdkid=" + subid);
			} catch (ClassNotFoundException e) {
				// A failure affects only this sub id; the loop goes on to the next key.
				MelleRelLog.d(sLogTag, "init: paySdkManager failed,sdkid="
						+ subid);
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				MelleRelLog.d(sLogTag, "init: paySdkManager failed,sdkid="
						+ subid);
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				MelleRelLog.d(sLogTag,
						"init: IllegalArgumentException paySdkManager failed ,sdkid="
								+ subid);
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				MelleRelLog.d(sLogTag,
						"init: IllegalAccessException paySdkManager failed,sdkid="
								+ subid);
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				MelleRelLog
						.d(sLogTag,
								"init: InvocationTargetException paySdkManager failed,sdkid="
										+ subid);
				e.printStackTrace();
			}
		}

		MelleRelLog.d(sLogTag, "attachBaseContext: call loginSdkManager init");
		try {
			// Pay modules get attachBaseContext here only after the login module has had it.
			if (loginSdkManager != null) {
				loginSdkManager.attachBaseContext(base);
				Iterator<String> piter = paySdkManager.keySet().iterator();
				while (piter.hasNext()) {
					String subid = piter.next();

					// Identity, not equals, decides the skip; for example if sub id a maps to the
					// same object as loginSdkManager, that object gets attachBaseContext once,
					// from the line above.
					if (loginSdkManager != paySdkManager.get(subid)) {
						paySdkManager.get(subid).attachBaseContext(base);
					}
				}
				MelleRelLog
						.d(sLogTag, "attachBaseContext: call loginSdkManager init end");
			} else {
				MelleRelLog
						.d(sLogTag,
								"attachBaseContext: call loginSdkManager=null  can not  init");
				// The pay modules still get the call, as they do for applicationOnCreate.
				for (MelleRelPlatformTemplate pay : paySdkManager.values()) {
					// With no login module there is nothing to skip, so every pay module is
					// called.
					pay.attachBaseContext(base);
				}
			}
		} catch (Exception e) {
			// Catches failures thrown by the modules' own attachBaseContext, which stop the
			// remaining modules from being called.
			MelleRelLog.d(sLogTag, "attachBaseContext: 平台模块初始化崩溃了。。。");
			e.printStackTrace();
		} catch (AbstractMethodError e) {
			// Caught on its own because it is an Error, not an Exception; it is raised when a
			// loaded module class has no implementation of the called method.
			MelleRelLog.d(sLogTag,
					"attachBaseContext: 平台模块初始化崩溃了。。。 原因：AbstractMethodError，底层没实现该接口");
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the modules built by attachBaseContext; the login call is skipped when it is null,
	 * but the pay loop still runs.
	 */
	@Override
	public void applicationOnCreate(final Context context) {

		MelleRelLog.d(sLogTag, "applicationOnCreate");
		try {
			if (loginSdkManager != null) {
				MelleRelLog
						.d(sLogTag, "applicationOnCreate: 开始调用底层sdk");
				loginSdkManager.applicationOnCreate(context);
			} else {
				MelleRelLog
						.d(sLogTag,
								"applicationOnCreate: call loginSdkManager=null  can not do this interface");
			}

			Iterator<String> piter = paySdkManager.keySet().iterator();
			while (piter.hasNext()) {
				String subid = piter.next();

				// Skips the pay entry that is the login object, which was already called above.
				if (loginSdkManager != paySdkManager.get(subid)) {
					paySdkManager.get(subid).applicationOnCreate(context);
				}
			}
		} catch (Exception e) {
			MelleRelLog.d(sLogTag, "applicationOnCreate: 调用崩溃了。。。");
			e.printStackTrace();
		} catch (AbstractMethodError e) {
			MelleRelLog.d(sLogTag,
					"applicationOnCreate: 调用崩溃了。。。 原因：AbstractMethodError，底层没实现该接口");
			e.printStackTrace();
		}
	}

	/**
	 * 具体平台模块初始化
	 */

	@Override
	public void init(final Activity act, final boolean hasCallBack) {
		// Builds the modules the same way attachBaseContext does, then runs init on them and
		// reports the result through the listener when no login module loaded.
		MelleRelLog.d(sLogTag, "init");
		// Cleared so a failed lookup during init leaves null rather than the module
		// attachBaseContext built.
		loginSdkManager = null;
		MelleRelLog.d(sLogTag, "init: 开始实例化loginSdkManager");
		try {
			MelleRelLog.d(sLogTag,
					"init: loginSdkManager jarName="
							+ _loginSdk.getData(
									MelleRelPublicVariables.JAR_NAME, ""));
			if (_loginSdk.getMap() == null || _loginSdk.getMap().isEmpty()) {
				MelleRelLog
						.d(sLogTag,
								"init: loginSdkManager failed, _loginSdk is empty");

			} else {
				Class mClass = Class.forName(_loginSdk.getData(
						MelleRelPublicVariables.JAR_NAME, ""));
				Method method = mClass.getMethod("getInstance");
				loginSdkManager = (MelleRelPlatformTemplate) method.invoke(
						mClass, null);
				MelleRelLog.d(sLogTag, "init: loginSdkManager success");

			}

		} catch (ClassNotFoundException e) {
			MelleRelLog.d(sLogTag,
					"init: loginSdkManager ClassNotFoundException,ignore it,catched");
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			MelleRelLog
					.d(sLogTag,
							"init: loginSdkManager.getInstance() ClassNotFoundException,ignore it,catched");
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			MelleRelLog.d(sLogTag,
					"init: IllegalArgumentException,ignore it,catched");
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			MelleRelLog.d(sLogTag,
					"init: IllegalAccessException,ignore it,catched");
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			MelleRelLog.d(sLogTag,
					"init: InvocationTargetException,ignore it,catched");
			e.printStackTrace();
		}


		// New map, so modules built by attachBaseContext are replaced by fresh getInstance
		// results.
		paySdkManager = new HashMap<String, MelleRelPlatformTemplate>();
		if (_paySdk.getMaps() == null || _paySdk.getMaps().isEmpty()) {
			MelleRelLog
					.d(sLogTag, "init paySdkManager failed, _paySdk is empty");

		}
		MelleRelLog.d(sLogTag, "init: 开始实例化paySdkManager");
		Iterator<String> iter = _paySdk.getMaps().keySet().iterator();
		while (iter.hasNext()) {

			String subid = iter.next();

			Map<String, String> subMap = _paySdk.getMaps().get(subid);

			try {
				// As in attachBaseContext, operator entries are still loaded and looked up before
				// being left out.
				Class mClass = Class.forName(subMap
						.get(MelleRelPublicVariables.JAR_NAME));
				Method method = mClass.getMethod("getInstance");
				// 运营商单机支付模块不加入paySdkManager
				if (subMap.get(MelleRelPublicVariables.JAR_NAME).equals(
						"com.mellerel.single.operator.cmcc")
						|| subMap.get(MelleRelPublicVariables.JAR_NAME)
								.equals("com.mellerel.single.operator.cucc")
						|| subMap.get(MelleRelPublicVariables.JAR_NAME)
								.equals("com.mellerel.single.operator.ctcc")
						|| subMap.get(MelleRelPublicVariables.JAR_NAME)
								.equals("com.mellerel.single.operator.cmmm")) {

				} else {
					paySdkManager.put(subid,
							(MelleRelPlatformTemplate) method.invoke(mClass,
									null));

				}
				MelleRelLog.d(sLogTag,
						"init: paySdkManager success once,sdkid=" + subid);
			} catch (ClassNotFoundException e) {
				MelleRelLog.d(sLogTag, "init: paySdkManager failed,sdkid="
						+ subid);
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				MelleRelLog.d(sLogTag, "init: paySdkManager failed,sdkid="
						+ subid);
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				MelleRelLog.d(sLogTag,
						"init: IllegalArgumentException paySdkManager failed ,sdkid="
								+ subid);
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				MelleRelLog.d(sLogTag,
						"init: IllegalAccessException paySdkManager failed,sdkid="
								+ subid);
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				MelleRelLog
						.d(sLogTag,
								"init: InvocationTargetException paySdkManager failed,sdkid="
										+ subid);
				e.printStackTrace();
			}
		}
		MelleRelLog.d(sLogTag, "init: 实例化paySdkManager结束");

		MelleRelLog.d(sLogTag, "init: call loginSdkManager init");
		try {
			// With a login module, the login module is trusted to report the init result itself.
			if (loginSdkManager != null) {
				// With no pay modules the login module is initialised once with hasCallBack true.
				if (paySdkManager.isEmpty()) {
					loginSdkManager.init(act, true);
				}
				// The login module is initialised once per pay entry, so with n pay modules it
				// gets init n times; HashMap order decides which call comes last.
				Iterator<String> piter = paySdkManager.keySet().iterator();
				while (piter.hasNext()) {
					String subid = piter.next();

					// Example with sub ids a and b, where b is the login object: a gives login
					// init(false) then a.init(true); b gives login init(true) and no separate pay
					// call.
					if (loginSdkManager != paySdkManager.get(subid)) {
						loginSdkManager.init(act, false);
					} else {
						loginSdkManager.init(act, true);
					}
					if (loginSdkManager != paySdkManager.get(subid)) {
						paySdkManager.get(subid).init(act, true);
					}
				}
				MelleRelLog.d(sLogTag, "init: call loginSdkManager init end");
			} else {
				// With no login module the result is reported here, success if at least one pay
				// module loaded.
				MelleRelLog
						.d(sLogTag,
								"init: call loginSdkManager=null  can not  init");
				// 没有登录模块时，只要有支付模块就算初始化成功
				if (paySdkManager.isEmpty()) {
					MelleRelLog
							.d(sLogTag,
									"init: call loginSdkManager=null  paySdkManager isempty, init Failed");
					_callBackListenerManager.callPlatformInitResult(
							"登录支付模块初始化都失败，应该是初始化失败了",
							ErrorCode.ERROR_PLATFORM_INIT_FAILED);
				} else {
					MelleRelLog
							.d(sLogTag,
									"init: call loginSdkManager=null  paySdkManager is not empty, init SUCCESS");
					_callBackListenerManager.callPlatformInitResult(
							"登录模块初始化失败,但充值成功了，算成功",
							ErrorCode.SUCCESS);
				}
			}
		} catch (Exception e) {
			MelleRelLog.d(sLogTag, "init: 平台模块初始化崩溃了。。。");
			e.printStackTrace();
			// Reports failure when a module's init throws; an AbstractMethodError is not caught
			// here.
			_callBackListenerManager.callPlatformInitResult("平台模块初始化崩溃了", ErrorCode.ERROR_PLATFORM_INIT_FAILED);
		}
	}

	/**
	 * 注销账号
	 * 
	 * @param gameData
	 */
	@Override
	public void logout(final GameData gameData) {
		// Posted to the UI thread and run only when loginSdkManager is set; pay modules are not
		// called.
		MelleRelLog.d(sLogTag, "logout");
		callCommon("logout", new CallCommonRunnable() {
			@Override
			public void run() {
				MelleRelLog.d(sLogTag, "logout: 开始调用底层sdk");
				loginSdkManager.logout(gameData);
			}
		});
	}

	/**
	 * 登录
	 * 
	 * @param gameData
	 */
	@Override
	public void login(final GameData gameData) {
		MelleRelLog.d(sLogTag, "login");
		// The empty error handler makes this the same as the two-argument form; failures are only
		// logged.
		callCommon("login", new CallCommonRunnable() {
			@Override
			public void run() {
				loginSdkManager.login(gameData);
			}
		}, new CallErrorRunnable() {
			@Override
			public void run(Exception e) {

			}
		});
	}

	/**
	 * True only for exactly one pay module; zero or two or more give false, the same test pay uses
	 * before dispatching.
	 */
	public boolean hasPlatformPay() {
		return paySdkManager.size() == 1;
	}

	/**
	 * 支付
	 * 
	 * @param amount
	 * @param productId
	 * @param productName
	 * @param productDesc
	 * @param pointRate
	 * @param pointName
	 * @param orderTitle
	 * @param customData
	 * @param gameData
	 */
	@Override
	public void pay(final int amount, final String productId,
			final String productName, final String productDesc,
			final String pointRate, final String pointName,
			final String orderTitle, final String customData,
			final GameData gameData) {
		// Requires exactly one pay module and a stored activity; every other case is reported to
		// the game as a pay failure through callPayResult.
		MelleRelLog.d(sLogTag, "pay begin");
		if (paySdkManager.size() == 1) {
			MelleRelLog.d(sLogTag, "1个充值");

			// Without an activity from setActivity the pay cannot start; the game is told so.
			if (act_ == null) {
				MelleRelLog.e(sLogTag, "act_ =null");
				CallBackListenerManager.getInstance().callPayResult("act_ =null", ErrorCode.ERROR_PAY_INIT_FAILED);
				return;
			}
			// The pay call runs later on the UI thread, so this method returns before the module
			// starts.
			act_.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// The map has one entry here, so the loop body runs once.
						Iterator<String> piter = paySdkManager.keySet().iterator();
						while (piter.hasNext()) {
							String subid = piter.next();

							// Logs the configured class name for the sub id; the lookup goes to
							// the PaySdk config, not to the map.
							MelleRelLog.e(
									sLogTag,
									"attachBaseContext: init !!!"
											+ _paySdk
													.getMaps()
													.get(subid)
													.get(MelleRelPublicVariables.JAR_NAME));

							paySdkManager.get(subid).pay(amount, productId,
									productName, productDesc, pointRate,
									pointName, orderTitle, customData,
									gameData);
						}
					} catch (Exception e) {
						MelleRelLog.d(sLogTag, "pay: 调用崩溃了。。。");
						e.printStackTrace();
						// A module failure during pay is reported as a platform interface failure
						// rather than a pay init failure.
						CallBackListenerManager.getInstance().callPayResult("充值模块调用崩溃了", ErrorCode.ERROR_CALL_PLATFORM_INTERFACE_FAILED);
					}

				}
			});

		} else {
			// Zero or several modules leave no single target; the game gets ERROR_PAY_INIT_FAILED.
			MelleRelLog.d(sLogTag, "0个或多个充值,估计哪里出问题了？");
			CallBackListenerManager.getInstance().callPayResult("充值模块数量出错",
					ErrorCode.ERROR_PAY_INIT_FAILED);
		}

	}

	/**
	 * 暂停游戏
	 * 
	 * @param gameData
	 */
	@Override
	public void onPauseGame(final GameData gameData) {
		// Only pay modules are called, with no identity skip, so a login module that is also a pay
		// entry gets the call through the map and a login-only setup gets none.
		MelleRelLog.d(sLogTag, "onPauseGame");
		if (act_ != null) {
			act_.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						// paySdkManager starts as an empty map and is only replaced by new maps,
						// so this branch is always taken and an empty map simply calls nothing.
						if (paySdkManager != null) {
							MelleRelLog.d(sLogTag, "exit: 开始调用底层sdk");

							Iterator<String> piter = paySdkManager.keySet().iterator();
							while (piter.hasNext()) {
								String subid = piter.next();

								paySdkManager.get(subid).onPauseGame(gameData);
							}
						} else {
							MelleRelLog
									.d(sLogTag,
											"onPauseGame: call loginSdkManager=null  can not do this interface");

						}
					} catch (Exception e) {
						MelleRelLog.d(sLogTag, "onPauseGame: 调用崩溃了。。。");
						e.printStackTrace();
					}

				}
			});
		} else {
			MelleRelLog.e(sLogTag, "act_ =null");
		}
	}

	/**
	 * 点击暂停游戏
	 * 
	 * @param gameData
	 */
	@Override
	public void onClickPauseGame(final GameData gameData) {
		// Same dispatch as onPauseGame: pay modules only, each on the UI thread, each failure ends
		// the loop and is only logged.
		MelleRelLog.d(sLogTag, "onClickPauseGame");
		if (act_ != null) {
			act_.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						if (paySdkManager != null) {
							MelleRelLog.d(sLogTag, "exit: 开始调用底层sdk");

							Iterator<String> piter = paySdkManager.keySet().iterator();
							while (piter.hasNext()) {
								String subid = piter.next();

								paySdkManager.get(subid).onClickPauseGame(
										gameData);
							}
						} else {
							MelleRelLog
									.d(sLogTag,
											"onClickPauseGame: call loginSdkManager=null  can not do this interface");

						}
					} catch (Exception e) {
						MelleRelLog.d(sLogTag, "onClickPauseGame: 调用崩溃了。。。");
						e.printStackTrace();
					}

				}
			});
		} else {
			MelleRelLog.e(sLogTag, "act_ =null");
		}
	}

	/**
	 * 恢复游戏
	 * 
	 * @param gameData
	 */
	@Override
	public void onResumeGame(final GameData gameData) {
		// Same dispatch as onPauseGame, forwarding onResumeGame to every pay module.
		MelleRelLog.d(sLogTag, "onResumeGame");

		if (act_ != null) {
			act_.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						if (paySdkManager != null) {
							MelleRelLog.d(sLogTag, "exit: 开始调用底层sdk");

							Iterator<String> piter = paySdkManager.keySet().iterator();
							while (piter.hasNext()) {
								String subid = piter.next();

								paySdkManager.get(subid).onResumeGame(gameData);
							}
						} else {
							MelleRelLog
									.d(sLogTag,
											"onResumeGame: call loginSdkManager=null  can not do this interface");

						}
					} catch (Exception e) {
						MelleRelLog.d(sLogTag, "onResumeGame: 调用崩溃了。。。");
						e.printStackTrace();
					}

				}
			});
		} else {
			MelleRelLog.e(sLogTag, "act_ =null");
		}
	}

	/**
	 * 进入游戏
	 * 
	 * @param gameData
	 */
	@Override
	public void onEnterGame(final GameData gameData) {
		// Runs on the UI thread only when loginSdkManager is set; the login module is called
		// first, then every other pay module.
		MelleRelLog.d(sLogTag, "onEnterGame");
		callCommon("onEnterGame", new CallCommonRunnable() {
			@Override
			public void run() {
				loginSdkManager.onEnterGame(gameData);

				// The map is never null here, so the listener callback in the else branch is not
				// reached.
				if (paySdkManager != null) {
					MelleRelLog.d(sLogTag, "onDestroy: 开始调用底层sdk");

					Iterator<String> piter = paySdkManager.keySet().iterator();
					while (piter.hasNext()) {
						String subid = piter.next();

						if (loginSdkManager == paySdkManager.get(subid)) {

						} else {
							paySdkManager.get(subid).onEnterGame(gameData);
						}
					}
				} else {
					MelleRelLog
							.d(sLogTag,
									"onDestroy: call loginSdkManager=null  can not do this interface");
					CallBackListenerManager.getInstance().callExitGameResult(
							"支付模块初始化失败", ErrorCode.LOGIN_SDK_INIT_FAILED);
				}
			}
		});
	}

	/**
	 * 显示退出游戏画面
	 * 
	 * @param gameData
	 */
	@Override
	public void exit(final GameData gameData) {
		// Exactly one pay module handles exit; with none, the operator framework's manager, a
		// separate class with the same simple name, shows the exit; with more, only a log is
		// written.
		MelleRelLog.d(sLogTag, "exit");
		if (act_ != null) {
			act_.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						if (paySdkManager.size() == 1) {
							MelleRelLog.d(sLogTag, "exit: 开始调用底层sdk");

							Iterator<String> piter = paySdkManager.keySet().iterator();
							while (piter.hasNext()) {
								String subid = piter.next();
									paySdkManager.get(subid).exit(gameData);
							}

						} else {
							if (paySdkManager.size() < 1) {
								// 没有支付模块时调用运营商模块的退出
								MelleRelLog.d(sLogTag, "exit: call optor exit");
								// Fully qualified because the operator class shares this class's
								// simple name; its exit takes no game data.
								com.mellerel.operator.framework.platform.MelleRelPlatformManager.getInstance().exit();

							} else {
								MelleRelLog.d(sLogTag,
										"exit: paySdkManager 配置过多 ");
							}

						}
					} catch (Exception e) {
						MelleRelLog.d(sLogTag, "exit: 调用崩溃了。。。");
						e.printStackTrace();
					}
				}

			});
		} else {
			MelleRelLog.e(sLogTag, "act_ =null");
		}
	}

	/**
	 * Notifies the login module and then every other pay module, then finishes the activity and
	 * ends the process.
	 */
	@Override
	public void onDestroy() {
		MelleRelLog.d(sLogTag, "onDestroy");
		MelleRelLog.d(sLogTag, "onDestroy");
		// With no activity nothing is called, and neither the modules nor the process are shut
		// down.
		if (act_ != null) {
			act_.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {

						if (loginSdkManager != null) {
							MelleRelLog.d(sLogTag, "onDestroy: 开始调用底层sdk");
							loginSdkManager.onDestroy();
						} else {
							MelleRelLog
									.d(sLogTag,
											"onDestroy: call loginSdkManager=null  can not do this interface");

						}

						if (paySdkManager != null) {
							MelleRelLog.d(sLogTag, "onDestroy: 开始调用底层sdk");

							Iterator<String> piter = paySdkManager.keySet().iterator();
							while (piter.hasNext()) {
								String subid = piter.next();

								// Identity skip so the shared login object gets onDestroy once.
								if (loginSdkManager == paySdkManager.get(subid)) {

								} else {
									paySdkManager.get(subid).onDestroy();
								}
							}
						} else {
							MelleRelLog
									.d(sLogTag,
											"onDestroy: call loginSdkManager=null  can not do this interface");
							CallBackListenerManager.getInstance()
									.callExitGameResult("支付模块初始化失败",
											ErrorCode.LOGIN_SDK_INIT_FAILED);
						}
					} catch (Exception e) {
						MelleRelLog.d(sLogTag, "onDestroy: 调用崩溃了。。。");
						e.printStackTrace();
					}
					// Runs even after a caught failure, because it follows the try block rather
					// than sitting inside it.
					act_.finish();
					// Ends the process; nothing queued after this runnable runs.
					System.exit(0);
				}
			});
		} else {
			MelleRelLog.e(sLogTag, "act_ =null");
		}
	}

	/**
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @param gameData
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data, final GameData gameData) {
		// Passes false, so the modules are called on the caller's thread before this method
		// returns, and only when loginSdkManager is set.
		MelleRelLog.d(sLogTag, "onActivityResult");
		callCommon("onActivityResult", new CallCommonRunnable() {
			@Override
			public void run() {
				loginSdkManager.onActivityResult(requestCode, resultCode, data,
						gameData);

				// The login object was already called above, so the loop skips it by identity.
				if (paySdkManager != null) {
					MelleRelLog.d(sLogTag, "onDestroy: 开始调用底层sdk");

					Iterator<String> piter = paySdkManager.keySet().iterator();
					while (piter.hasNext()) {
						String subid = piter.next();

						if (loginSdkManager == paySdkManager.get(subid)) {

						} else {
							paySdkManager.get(subid).onActivityResult(
									requestCode, resultCode, data, gameData);
						}
					}
				} else {
					MelleRelLog
							.d(sLogTag,
									"onDestroy: call loginSdkManager=null  can not do this interface");
					CallBackListenerManager.getInstance().callExitGameResult(
							"支付模块初始化失败", ErrorCode.LOGIN_SDK_INIT_FAILED);
				}

			}
		}, false);
	}

	@Override
	public void onNewIntent(final Intent intent) {
		// Runs on the caller's thread, login module first, then every other pay module.
		MelleRelLog.d(sLogTag, "onNewIntent");
		callCommon("onNewIntent", new CallCommonRunnable() {
			@Override
			public void run() {
				loginSdkManager.onNewIntent(intent);

				if (paySdkManager != null) {
					MelleRelLog.d(sLogTag, "onDestroy: 开始调用底层sdk");

					Iterator<String> piter = paySdkManager.keySet().iterator();
					while (piter.hasNext()) {
						String subid = piter.next();

						if (loginSdkManager == paySdkManager.get(subid)) {

						} else {
							paySdkManager.get(subid).onNewIntent(intent);
						}
					}
				} else {
					MelleRelLog
							.d(sLogTag,
									"onDestroy: call loginSdkManager=null  can not do this interface");
					CallBackListenerManager.getInstance().callExitGameResult(
							"支付模块初始化失败", ErrorCode.LOGIN_SDK_INIT_FAILED);
				}
			}
		}, false);
	}

	@Override
	public void onStopGame(final GameData gameData) {
		// Caller-thread dispatch like onActivityResult; nothing runs when loginSdkManager is null.
		MelleRelLog.d(sLogTag, "onStopGame");
		callCommon("onStopGame", new CallCommonRunnable() {
			@Override
			public void run() {
				loginSdkManager.onStopGame(gameData);

				if (paySdkManager != null) {
					MelleRelLog.d(sLogTag, "onDestroy: 开始调用底层sdk");

					Iterator<String> piter = paySdkManager.keySet().iterator();
					while (piter.hasNext()) {
						String subid = piter.next();

						if (loginSdkManager == paySdkManager.get(subid)) {

						} else {
							paySdkManager.get(subid).onStopGame(gameData);
						}
					}
				} else {
					MelleRelLog
							.d(sLogTag,
									"onDestroy: call loginSdkManager=null  can not do this interface");
					CallBackListenerManager.getInstance().callExitGameResult(
							"支付模块初始化失败", ErrorCode.LOGIN_SDK_INIT_FAILED);
				}
			}
		}, false);
	}

	@Override
	public void onStartGame(final GameData gameData) {
		// Caller-thread dispatch; the login module gets onStartGame before the pay modules.
		MelleRelLog.d(sLogTag, "onStartGame");
		callCommon("onStartGame", new CallCommonRunnable() {
			@Override
			public void run() {
				loginSdkManager.onStartGame(gameData);
				if (paySdkManager != null) {
					MelleRelLog.d(sLogTag, "onDestroy: 开始调用底层sdk");

					Iterator<String> piter = paySdkManager.keySet().iterator();
					while (piter.hasNext()) {
						String subid = piter.next();

						if (loginSdkManager == paySdkManager.get(subid)) {

						} else {
							paySdkManager.get(subid).onStartGame(gameData);
						}
					}
				} else {
					MelleRelLog
							.d(sLogTag,
									"onDestroy: call loginSdkManager=null  can not do this interface");
					CallBackListenerManager.getInstance().callExitGameResult(
							"支付模块初始化失败", ErrorCode.LOGIN_SDK_INIT_FAILED);
				}
			}
		}, false);
	}

	@Override
	public void onRestartGame() {
		// Caller-thread dispatch of onRestartGame with the same login-first order and identity
		// skip.
		MelleRelLog.d(sLogTag, "onRestartGame");
		callCommon("onRestartGame", new CallCommonRunnable() {
			@Override
			public void run() {
				loginSdkManager.onRestartGame();

				if (paySdkManager != null) {
					MelleRelLog.d(sLogTag, "onDestroy: 开始调用底层sdk");

					Iterator<String> piter = paySdkManager.keySet().iterator();
					while (piter.hasNext()) {
						String subid = piter.next();

						if (loginSdkManager == paySdkManager.get(subid)) {

						} else {
							paySdkManager.get(subid).onRestartGame();
						}
					}
				} else {
					MelleRelLog
							.d(sLogTag,
									"onDestroy: call loginSdkManager=null  can not do this interface");
					CallBackListenerManager.getInstance().callExitGameResult(
							"支付模块初始化失败", ErrorCode.LOGIN_SDK_INIT_FAILED);
				}
			}
		}, false);
	}

	/**
	 * Stores the activity and hands it to PlatformInitModule and to the modules that exist now;
	 * modules built later by attachBaseContext or init do not get it from this method.
	 */
	@Override
	public void setActivity(Activity act) {
		MelleRelLog.d(sLogTag, "setActivity");
		this.act_ = act;
		MelleRelLog.d(sLogTag, "setActivity: PlatformInitModule.setActivity");
		PlatformInitModule.setActivity(act);

		if (loginSdkManager != null) {
			loginSdkManager.setActivity(act);
		}

		if (paySdkManager != null) {
			Iterator<String> piter = paySdkManager.keySet().iterator();
			while (piter.hasNext()) {
				String subid = piter.next();

				// Identity skip so a shared login object gets setActivity once.
				if (loginSdkManager == paySdkManager.get(subid)) {

				} else {
					paySdkManager.get(subid).setActivity(act);
				}
			}
		}

	}

	public Activity getActivity() {

		return this.act_;
	}

	/**
	 * Work body handed to callCommon; it runs only when loginSdkManager is set.
	 */
	interface CallCommonRunnable {
		void run();
	}

	/**
	 * Handler for an Exception thrown by the work body; an AbstractMethodError does not reach it.
	 */
	interface CallErrorRunnable {
		void run(Exception e);
	}

	/**
	 * Posts to the UI thread with a do-nothing error handler.
	 */
	private void callCommon(final String functionName,
			CallCommonRunnable mCallCommonRunnable) {
		CallErrorRunnable mCallErrorRunnable = new CallErrorRunnable() {

			@Override
			public void run(Exception e) {

			}
		};
		callCommon(functionName, mCallCommonRunnable, mCallErrorRunnable);

	}

	/**
	 * Lets callers choose the thread but uses a do-nothing error handler.
	 */
	private void callCommon(final String functionName,
			CallCommonRunnable mCallCommonRunnable, boolean runOnUI) {
		CallErrorRunnable mCallErrorRunnable = new CallErrorRunnable() {

			@Override
			public void run(Exception e) {

			}
		};
		callCommon(functionName, mCallCommonRunnable, mCallErrorRunnable,
				runOnUI);

	}

	/**
	 * Defaults to running on the UI thread.
	 */
	private void callCommon(final String functionName,
			final CallCommonRunnable mCallCommonRunnable,
			final CallErrorRunnable mCallErrorRunnable) {
		callCommon(functionName, mCallCommonRunnable, mCallErrorRunnable, true);
	}

	/**
	 * Runs the work at once on the current thread, gated on loginSdkManager, so a setup with pay
	 * modules but no login module never reaches the pay loops inside these runnables.
	 */
	private void callCommonNowThread(final String functionName,
			final CallCommonRunnable mCallCommonRunnable,
			final CallErrorRunnable mCallErrorRunnable) {

		try {

			if (loginSdkManager != null) {
				MelleRelLog.d(sLogTag, functionName + ": 开始调用底层sdk");
				mCallCommonRunnable.run();

			} else {
				MelleRelLog
						.d(sLogTag,
								functionName
										+ ": call loginSdkManager=null  can not do this interface");

			}
		} catch (Exception e) {
			MelleRelLog.d(sLogTag, functionName + ": 调用崩溃了。。。");
			e.printStackTrace();
			// Only an Exception reaches the error handler; the AbstractMethodError below is logged
			// and not passed on.
			mCallErrorRunnable.run(e);
		} catch (AbstractMethodError e) {
			MelleRelLog.d(sLogTag, functionName + ": 调用崩溃了。。。 原因：AbstractMethodError，底层没实现该接口");
			e.printStackTrace();
		}
	}

	/**
	 * With runOnUI true the work is queued through the stored activity and is dropped with a log
	 * when no activity is set; with false it runs now on the calling thread.
	 */
	private void callCommon(final String functionName,
			final CallCommonRunnable mCallCommonRunnable,
			final CallErrorRunnable mCallErrorRunnable, boolean runOnUI) {
		if (runOnUI) {
			if (act_ != null) {
				act_.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						callCommonNowThread(functionName, mCallCommonRunnable,
								mCallErrorRunnable);
					}
				});
			} else {
				MelleRelLog.e(sLogTag, "act_ =null");
			}
		} else {
			callCommonNowThread(functionName, mCallCommonRunnable,
					mCallErrorRunnable);
		}
	}

	// 处理横竖屏切换
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Runs on the caller's thread; the pay loop runs even when loginSdkManager is null.
		MelleRelLog.d(sLogTag, "onConfigurationChanged");
		try {

			if (loginSdkManager != null) {
				MelleRelLog.d(sLogTag, "onConfigurationChanged: 开始调用底层sdk");
				loginSdkManager.onConfigurationChanged(newConfig);
			} else {
				MelleRelLog
						.d(sLogTag,
								"onConfigurationChanged: call loginSdkManager=null  can not do this interface");

			}

			Iterator<String> piter = paySdkManager.keySet().iterator();
			while (piter.hasNext()) {
				String subid = piter.next();

				// Identity skip so the shared login object gets the new configuration once.
				if (loginSdkManager == paySdkManager.get(subid)) {

				} else {
					paySdkManager.get(subid).onConfigurationChanged(newConfig);
				}
			}
		} catch (Exception e) {
			MelleRelLog.d(sLogTag, "onConfigurationChanged: 调用崩溃了。。。");
			e.printStackTrace();
		} catch (AbstractMethodError e) {
			MelleRelLog.d(sLogTag,
					"onConfigurationChanged: 调用崩溃了。。。 原因：AbstractMethodError，底层没实现该接口");
			e.printStackTrace();
		}
	}

	@Override
	public void onLowMemory() {
		// Same dispatch as onConfigurationChanged: login module if set, then every other pay
		// module, with failures only logged.
		MelleRelLog.d(sLogTag, "onLowMemory");
		try {

			if (loginSdkManager != null) {
				MelleRelLog.d(sLogTag, "onLowMemory: 开始调用底层sdk");
				loginSdkManager.onLowMemory();
			} else {
				MelleRelLog
						.d(sLogTag,
								"onLowMemory: call loginSdkManager=null  can not do this interface");

			}
			Iterator<String> piter = paySdkManager.keySet().iterator();
			while (piter.hasNext()) {
				String subid = piter.next();

				if (loginSdkManager == paySdkManager.get(subid)) {

				} else {
					paySdkManager.get(subid).onLowMemory();
				}
			}
		} catch (Exception e) {
			MelleRelLog.d(sLogTag, "onLowMemory: 调用崩溃了。。。");
			e.printStackTrace();
		} catch (AbstractMethodError e) {
			MelleRelLog.d(sLogTag,
					"onLowMemory: 调用崩溃了。。。 原因：AbstractMethodError，底层没实现该接口");
			e.printStackTrace();
		}
	}

}
