/*
 * Drives MelleRelOpenApi end to end on a MainActivity under Robolectric: configuration queries,
 * init, login through the demo PluginLoginActivity, logout, pay, exit, game lifecycle events, logo
 * display and the broadcast receiver. Each helper clears the shared three-slot result array, makes
 * the API call with a callback that writes its code into slot 0 last, and waits until slot 0 is
 * set, so the other slots are filled once it returns. Screen.resetCallGuards() is called before
 * flows that expect a fresh answer. Failure paths are reached by swapping static config names and
 * a reflected flag, which finally blocks restore because the SDK singletons persist from one test
 * to the next.
 */
package com.mellerel.openapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;

import com.elvano.ttt.MainActivity;
import com.elvano.ttt.Screen;
import com.elvano.ttt.Servers;
import com.elvano.ttt.Wait;
import com.mellerel.demo.platform.sdk.Constants;
import com.mellerel.demo.platform.sdk.PluginLoginActivity;
import com.mellerel.framework.ErrorCode;
import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.MelleRelPublicVariables;
import com.mellerel.framework.MelleRelReceiver;
import com.mellerel.framework.callbacklistener.IExitCallBack;
import com.mellerel.framework.callbacklistener.ILoginCallBack;
import com.mellerel.framework.callbacklistener.ILogoutCallBack;
import com.mellerel.framework.callbacklistener.IPayCallBack;
import com.mellerel.framework.callbacklistener.IPlatformInitCallBack;
import com.mellerel.framework.callbacklistener.IShowLogoCallBack;
import com.mellerel.framework.data.GameData;
import com.mellerel.operator.framework.MelleRelInitModule;
import com.mellerel.operator.framework.data.PaySdk;
import com.mellerel.operator.framework.util.language.EnglishMsg;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class PlatformSdkTest {
	private final MelleRelOpenApi api = MelleRelOpenApi.getInstance();
	private final GameData gameData = new GameData();
	private MainActivity activity;
	/**
	 * Slot 0 holds the callback's code, slot 1 its message or session JSON, and slot 2 the uid
	 * during login.
	 */
	private final Object[] result = new Object[3];

	@Before
	public void setUp() throws Exception {
		Servers.start();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screen.resetCallGuards();
	}

	private void clear() {
		result[0] = result[1] = result[2] = null;
	}

	private void awaitResult() throws Exception {
		Wait.until(() -> result[0] != null);
	}

	/**
	 * Both the init callback and the logout callback write slot 0, so this returns the code of
	 * whichever answers first.
	 */
	private int init(int urlType) throws Exception {
		clear();
		Screen.resetCallGuards();
		api.init(activity, urlType, new IPlatformInitCallBack() {
			@Override
			public void OnInitedCallback(int code, String msg) {
				result[1] = msg;
				result[0] = code;
			}
		}, new ILogoutCallBack() {
			@Override
			public void onFinished(String message, int errorCode, int logoutType) {
				result[1] = message;
				result[0] = errorCode;
			}
		});
		awaitResult();
		return (Integer) result[0];
	}

	/**
	 * hasOneSdkInit is a private static field of MelleRelManager, so field.set takes null as its
	 * target.
	 */
	private static void setConfigRead(boolean read) throws Exception {
		Field field = MelleRelManager.class.getDeclaredField("hasOneSdkInit");
		field.setAccessible(true);
		field.set(null, read);
	}

	@Test
	public void applicationHooksReadConfigAndLoadModules() {
		// The application hooks already ran when the activity was set up, so the platform config
		// is loaded and osdk_conf_id reads as 1379 before any init call.
		assertEquals("1379", api.getPlatformConfig("osdk_conf_id", ""));
		assertTrue(api.hasPlatformPay());
		// Pay stays available after configuration change and low memory callbacks reach the
		// modules.
		activity.getApplication().onConfigurationChanged(new Configuration());
		activity.getApplication().onLowMemory();
		assertTrue(api.hasPlatformPay());
	}

	@Test
	public void initAnswersSuccessAndReportsAMissingConfig() throws Exception {
		assertEquals(ErrorCode.SUCCESS, init(0));
		// A second init with the test URL type, unlike the first init's 0, shows the URL_TYPE_DIFF
		// toast; null callbacks are accepted on this path.
		api.init(activity, MelleRelPublicVariables.SP_URL_TYPE_TEST, null, null);
		assertEquals(EnglishMsg.getInstance().URL_TYPE_DIFF, ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());

		String name = com.mellerel.operator.framework.MelleRelPublicVariables.ONESDK_PLATFORM_CONFIG;
		// Pointing the config name at a missing file and clearing the read flag makes init read
		// the config again, and fail with READ_MELLEREL_PLATFORM_CONFIG_FAILED.
		com.mellerel.operator.framework.MelleRelPublicVariables.ONESDK_PLATFORM_CONFIG = "no_such_config";
		setConfigRead(false);
		try {
			assertEquals(ErrorCode.READ_MELLEREL_PLATFORM_CONFIG_FAILED, init(0));
			assertEquals(EnglishMsg.getInstance().READ_SPSDK_CONFIG_FAILED, result[1]);
		} finally {
			com.mellerel.operator.framework.MelleRelPublicVariables.ONESDK_PLATFORM_CONFIG = name;
			// Restores the name and sets the flag to whatever MelleRelInitModule.init returns for
			// the real config, so later tests start with it read.
			setConfigRead(MelleRelInitModule.init(activity));
		}
	}

	/** Logs in through the demo login screen; returns the login callback's code and verify JSON. */
	private Object[] loginOnScreen(String user, String password, boolean register) throws Exception {
		clear();
		Screen.resetCallGuards();
		api.login(new ILoginCallBack() {
			@Override
			public void onFinished(String uid, String session, int code) {
				result[1] = session;
				result[2] = uid;
				result[0] = code;
			}
		});
		// Idling the main looper runs the posted work, so the start of the login screen is
		// recorded before the next line asks for it.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		final PluginLoginActivity login = Robolectric.buildActivity(PluginLoginActivity.class, intent).setup().get();
		login.<android.widget.EditText>findViewById(android.R.id.content);
		// The form's children by index: 0 user name field, 1 password field, 2 login button, 3
		// register button.
		setText(login, 0, user);
		setText(login, 1, password);
		clickButton(login, register ? 3 : 2);
		// A finished screen means success; a toast with the screen still open is how a refused
		// login shows, so that case returns null.
		Wait.until(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		if (!login.isFinishing()) {
			return null;
		}
		// Hands the screen's result back as a game would; the login callback fires only from this
		// call.
		api.onActivityResult(Constants.RESULT_CODE, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent(), gameData);
		awaitResult();
		// A copy is returned because result is cleared and reused by the next call.
		return result.clone();
	}

	private static android.view.ViewGroup form(PluginLoginActivity login) {
		// The first child of the content view is the container holding the form's fields and
		// buttons.
		return (android.view.ViewGroup) login.<android.view.ViewGroup>findViewById(android.R.id.content).getChildAt(0);
	}

	private static void setText(PluginLoginActivity login, int index, String text) {
		((android.widget.EditText) form(login).getChildAt(index)).setText(text);
	}

	private static void clickButton(PluginLoginActivity login, int index) {
		form(login).getChildAt(index).performClick();
	}

	@Test
	public void loginVerifiesTheSandboxUserAndRefusesAWrongPassword() throws Exception {
		init(0);
		// Registering creates the user and logs in; the session is the verify JSON, whose
		// userinfo.user_id equals the uid passed to the callback.
		Object[] ok = loginOnScreen("screen_user", "secret", true);
		assertEquals(ErrorCode.SUCCESS, ok[0]);
		JSONObject verify = new JSONObject((String) ok[1]);
		assertEquals(ok[2], verify.getJSONObject("userinfo").getString("user_id"));
		assertTrue(verify.getString("osdk_ticket").length() > 0);

		ShadowToast.reset();
		// A wrong password leaves the screen open with the error toast, and no login callback
		// writes slot 0.
		assertNull(loginOnScreen("screen_user", "wrong", false));
		assertEquals("失败：用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(result[0]);
	}

	private void logout() {
		clear();
		api.logout(gameData);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void logoutAsksFirstAndAnswersOnlyOnConfirm() throws Exception {
		init(0);
		// Logout shows a confirm dialog first; only tapping 确认 leads to the logout callback
		// answering SUCCESS.
		logout();
		Screen.click(activity, "确认");
		awaitResult();
		assertEquals(ErrorCode.SUCCESS, result[0]);

		Screen.resetCallGuards();
		logout();
		Screen.click(activity, "取消");
		// After 取消 and an idle looper, slot 0 is still null, so cancelling answers nothing.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(result[0]);
	}

	private void pay(String button) throws Exception {
		clear();
		Screen.resetCallGuards();
		api.pay(6, "p1", "gold", "60 gold", "10", "coin", "Buy gold", "custom", new IPayCallBack() {
			@Override
			public void OnFinished(int code, String msg) {
				result[1] = msg;
				result[0] = code;
			}
		}, gameData);
		// Null means no tap, for the path where pay fails before any dialog appears.
		if (button != null) {
			Screen.click(activity, button);
		}
		awaitResult();
	}

	@Test
	public void payGetsAnOrderAndShowsThePayDialog() throws Exception {
		init(0);
		loginOnScreen("pay_user", "secret", true);
		pay("确认");
		assertEquals(ErrorCode.SUCCESS, result[0]);
		// On confirm the message is JSON holding the order id made by the server.
		assertTrue(new JSONObject((String) result[1]).getString("orderId").startsWith("ORD"));
		pay("取消");
		// Cancelling answers with the demo module's own pay cancel code.
		assertEquals(com.mellerel.demo.platform.sdk.ErrorCode.ERROR_CODE_PAY_CANCLE, result[0]);

		String config = MelleRelPublicVariables.OS_CONFIG;
		// Pointing OS_CONFIG at a missing file and clearing PaySdk's maps removes the pay module,
		// so after init hasPlatformPay is false and pay answers ERROR_PAY_INIT_FAILED without a
		// dialog.
		MelleRelPublicVariables.OS_CONFIG = "no_such_config";
		PaySdk.getInstance().getMaps().clear();
		try {
			init(0);
			assertFalse(api.hasPlatformPay());
			pay(null);
			assertEquals(ErrorCode.ERROR_PAY_INIT_FAILED, result[0]);
		} finally {
			MelleRelPublicVariables.OS_CONFIG = config;
			// Init runs again once the name is back, so the pay module is loaded for the tests
			// that follow.
			init(0);
		}
	}

	private void exit(String button) throws Exception {
		clear();
		api.exit(new IExitCallBack() {
			@Override
			public void onFinished(String message, int statusCode) {
				result[0] = statusCode;
			}
		}, gameData);
		Screen.click(activity, button);
		awaitResult();
	}

	@Test
	public void exitConfirmsOrCancelsThroughThePayModule() throws Exception {
		init(0);
		exit("确认");
		// Through the pay module's exit dialog, 确认 answers 103 and 取消 answers 104.
		assertEquals(103, result[0]);
		exit("取消");
		assertEquals(104, result[0]);
	}

	@Test
	public void gameEventsShowTheToolbarSwitchCallbacksAndDestroyFinishes() throws Exception {
		init(0);
		// onEnterGame adds exactly one window view, the toolbar showing S.
		int before = Screen.windowViews(activity).size();
		api.onEnterGame(gameData);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 1, Screen.windowViews(activity).size());
		assertNotNull(Screen.find(activity, "S"));
		// Pausing clears CALLBACK_ENABLE and resuming sets it again.
		api.onPauseGame(gameData);
		assertFalse(MelleRelPublicVariables.CALLBACK_ENABLE);
		api.onResumeGame(gameData);
		assertTrue(MelleRelPublicVariables.CALLBACK_ENABLE);

		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Every permission check passes and only System.exit is turned into an exception
			// carrying its status, so onDestroy cannot end the test JVM.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			api.onDestroy();
			shadowOf(Looper.getMainLooper()).idle();
		} catch (SecurityException expected) {
			// If destroying reaches System.exit, its status must be 0.
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
		// Whether or not exit was reached, destroy has finished the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void showLogoWaitsTwoSecondsOnlyWhenTheLogoExists() throws Exception {
		final long[] answered = new long[1];
		IShowLogoCallBack callBack = new IShowLogoCallBack() {
			@Override
			public void onFinished(String message, int code) {
				result[1] = message;
				result[0] = code;
				answered[0] = System.currentTimeMillis();
			}
		};
		clear();
		long start = System.currentTimeMillis();
		api.showLogo(activity, callBack);
		awaitResult();
		// With the default logo present, the callback answers at least 2000 ms after the call.
		assertTrue(answered[0] - start >= 2000);
		assertEquals(EnglishMsg.getInstance().SHOW_LOGO_END_WITH_LOGO, result[1]);

		clear();
		// A logo file that does not exist answers SUCCESS as soon as the looper idles, without the
		// wait.
		api.showLogo(activity, "no_such_logo.png", callBack);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ErrorCode.SUCCESS, result[0]);
		assertEquals(EnglishMsg.getInstance().SHOW_LOGO_END_WITHOUT_LOGO, result[1]);
	}

	@Test
	public void queriesAndReceiver() {
		// EXT reads as "1" rather than the default "0", and the channel id comes from the loaded
		// config.
		assertEquals("1", api.getPlatformConfig(MelleRelPublicVariables.EXT, "0"));
		assertFalse(api.getDeviceUUID().isEmpty());
		assertTrue(api.hasPlatformPay());
		assertEquals("2380", MelleRelManager.getInstance().getChannelId());

		api.isOpenLog(true);
		// An explicit intent reaches MelleRelReceiver; with logging on, its onReceive writes a
		// line under its own tag.
		activity.sendBroadcast(new Intent(activity, MelleRelReceiver.class));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowLog.getLogsForTag("MelleRelReceiver").stream().anyMatch(log -> log.msg.equals("MelleRelReceiver:onReceive")));
		// Logging is switched off again because the API singleton keeps the setting.
		api.isOpenLog(false);
	}
}
