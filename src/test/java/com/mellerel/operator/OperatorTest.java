/*
 * Tests the operator layer, which sends pay, exit, application hooks and other calls to the
 * carrier modules named in the PaySdk config, here cmcc, cucc and ctcc; each carrier's singleton
 * records the calls it receives in calls and answers pay according to its paid flag. useCarriers
 * rewrites which carriers the config names and clears their records, and startOperator sets two
 * private time fields of the manager to 0L by reflection and runs init again, so each test picks
 * its own carrier set. After each test all carrier entries are removed. It also checks the list,
 * loading and dialog views and the operator network client against the local server.
 */
package com.mellerel.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.elvano.ttt.MainActivity;
import com.elvano.ttt.Screen;
import com.elvano.ttt.Servers;
import com.elvano.ttt.Wait;
import com.mellerel.framework.callbacklistener.IExitCallBack;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.util.ProgressBarUtil;
import com.mellerel.operator.framework.ErrorCode;
import com.mellerel.operator.framework.IHttpRequestJsonCallBack;
import com.mellerel.operator.framework.MelleRelHttpApi;
import com.mellerel.operator.framework.MelleRelManager;
import com.mellerel.operator.framework.MelleRelUrlManager;
import com.mellerel.operator.framework.callbacklistener.OptorPayCallBack;
import com.mellerel.operator.framework.data.PaySdk;
import com.mellerel.operator.framework.platform.IGetOrderIdCallBack;
import com.mellerel.operator.framework.platform.MelleRelComImpl;
import com.mellerel.operator.framework.util.view.utils.DialogUtil;
import com.mellerel.operator.framework.util.view.utils.ListUtil;
import com.mellerel.operator.openapi.OperatorOpenApi;
import com.mellerel.single.operator.CarrierStandIn;
import com.mellerel.single.operator.cmcc;
import com.mellerel.single.operator.ctcc;
import com.mellerel.single.operator.cucc;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OperatorTest {
	private MainActivity activity;
	/**
	 * Slot 0 holds the status, written last, and slot 1 the message.
	 */
	private final Object[] result = new Object[2];

	@Before
	public void setUp() throws Exception {
		Servers.start();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		com.mellerel.framework.MelleRelManager.getInstance().setActivity(activity);
	}

	@After
	public void removeCarriers() {
		// Called with no names, this removes every carrier entry, so no test passes carriers on to
		// the next.
		useCarriers();
	}

	/** Names exactly these carriers in the pay module config, then starts the operator layer. */
	private void useCarriers(String... names) {
		// Iterator.remove is used because removing keys while looping over the key set in a
		// for-each would throw ConcurrentModificationException.
		for (Iterator<String> it = PaySdk.getInstance().getMaps().keySet().iterator(); it.hasNext();) {
			if (it.next().startsWith("carrier_")) {
				it.remove();
			}
		}
		for (String name : names) {
			Map<String, String> map = new HashMap<String, String>();
			// Each entry is keyed carrier_<name> and names the class to load for that carrier.
			map.put("sdk_id", "carrier_" + name);
			map.put("jar_name", "com.mellerel.single.operator." + name);
			PaySdk.getInstance().setMap(map, "carrier_" + name);
		}
		// All three carriers are reset whether named or not, so their call records start empty in
		// each test.
		for (CarrierStandIn carrier : new CarrierStandIn[] { cmcc.getInstance(), cucc.getInstance(), ctcc.getInstance() }) {
			carrier.calls.clear();
			carrier.setPaid(false);
		}
	}

	private void startOperator() throws Exception {
		// Both fields are set to 0L on the manager instance before every init, as the tests call
		// init several times in a row.
		for (String name : new String[] { "mLastInitTime", "mLastPayTime" }) {
			Field field = MelleRelManager.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(MelleRelManager.getInstance(), 0L);
		}
		MelleRelManager.getInstance().init(activity, 0);
	}

	@Test
	public void applicationHooksAndOtherFunctionsReachEveryLoadedCarrier() throws Exception {
		useCarriers("cmcc", "ctcc");
		startOperator();
		OperatorOpenApi api = OperatorOpenApi.getInstance();
		api.attachBaseContext(activity.getApplication(), activity.getApplication());
		api.applicationOnCreate(activity.getApplication());
		api.onConfigurationChanged(new Configuration());
		api.onLowMemory();
		api.callOtherFunction("egameMoreGame", "x");
		// Idling runs the posted calls before the records are checked.
		shadowOf(Looper.getMainLooper()).idle();
		// With cmcc and ctcc loaded, each one received init, both application hooks, both system
		// callbacks and the forwarded function with its argument.
		for (CarrierStandIn carrier : new CarrierStandIn[] { cmcc.getInstance(), ctcc.getInstance() }) {
			assertTrue(carrier.calls.containsAll(Arrays.asList("init", "attachBaseContext", "applicationOnCreate",
					"onConfigurationChanged", "onLowMemory", "callOtherFunction egameMoreGame x")));
		}
		// cucc is not in the config, so it received nothing.
		assertTrue(cucc.getInstance().calls.isEmpty());
	}

	private void optorpay(String carrier) throws Exception {
		result[0] = null;
		// The last argument names the one carrier that receives the pay.
		MelleRelManager.getInstance().optorpay(6, "p1", "gold", "60 gold", "10", "coin", "Buy", "custom", new OptorPayCallBack() {
			@Override
			public void OnFinished(int status, String message) {
				result[1] = message;
				result[0] = status;
			}
		}, new GameData(), carrier);
		Wait.until(() -> result[0] != null);
	}

	@Test
	public void optorpayReachesOnlyTheNamedCarrierAndAnswersUnpaidUnlessPaid() throws Exception {
		useCarriers("cmcc", "cucc");
		startOperator();
		optorpay("cmcc");
		// An unpaid carrier answers PAY_FAILED and records its call; cucc, though loaded, gets no
		// pay call.
		assertEquals(ErrorCode.PAY_FAILED, result[0]);
		assertTrue(cmcc.getInstance().calls.contains("optorpay 6 p1 cmcc"));
		assertFalse(cucc.getInstance().calls.toString().contains("optorpay"));
		cmcc.getInstance().setPaid(true);
		// After marking cmcc paid and starting again, pay answers SUCCESS with an order id
		// starting with cmcc.
		startOperator();
		optorpay("cmcc");
		assertEquals(ErrorCode.SUCCESS, result[0]);
		assertTrue(new JSONObject((String) result[1]).getString("orderId").startsWith("cmcc"));

		// With cmcc and cucc loaded, mobilepay and unicompay are true and egamepay and mobilemmpay
		// false.
		JSONObject flags = MelleRelManager.getInstance().OptorPayJson(new GameData());
		assertTrue(flags.getBoolean("mobilepay") && flags.getBoolean("unicompay"));
		assertFalse(flags.getBoolean("egamepay") || flags.getBoolean("mobilemmpay"));
	}

	private int exit(int button) throws Exception {
		result[0] = null;
		// The exit answer goes to the callback registered with the framework's
		// CallBackListenerManager.
		com.mellerel.framework.CallBackListenerManager.getInstance().setExitCallBack(new IExitCallBack() {
			@Override
			public void onFinished(String message, int statusCode) {
				result[0] = statusCode;
			}
		});
		com.mellerel.operator.framework.platform.MelleRelPlatformManager.getInstance().exit();
		shadowOf(Looper.getMainLooper()).idle();
		// Zero means no dialog is expected; any other value is the id of the button to click in
		// the latest alert dialog.
		if (button != 0) {
			ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		}
		Wait.until(() -> result[0] != null);
		return (Integer) result[0];
	}

	@Test
	public void initWithoutItsConfigStartsNoCarrier() throws Exception {
		useCarriers("cmcc");
		String name = com.mellerel.operator.framework.MelleRelPublicVariables.ONESDK_PLATFORM_CONFIG;
		Field read = MelleRelManager.class.getDeclaredField("hasOneSdkInit");
		read.setAccessible(true);
		// A missing config name with the read flag cleared makes init skip loading, so cmcc never
		// sees init.
		com.mellerel.operator.framework.MelleRelPublicVariables.ONESDK_PLATFORM_CONFIG = "no_such_config";
		read.set(null, false);
		try {
			startOperator();
			assertFalse(cmcc.getInstance().calls.contains("init"));
		} finally {
			com.mellerel.operator.framework.MelleRelPublicVariables.ONESDK_PLATFORM_CONFIG = name;
			// Restoring the name and starting again reads the config, and cmcc then records init.
			startOperator();
		}
		assertTrue(cmcc.getInstance().calls.contains("init"));
	}

	@Test
	public void exitAsksWithSeveralCarriersAndHandsOverToOne() throws Exception {
		useCarriers("cmcc", "ctcc");
		startOperator();
		// With two carriers a dialog asks first: the positive button answers 103 and the negative
		// 104.
		assertEquals(103, exit(DialogInterface.BUTTON_POSITIVE));
		assertEquals(104, exit(DialogInterface.BUTTON_NEGATIVE));
		useCarriers("ctcc");
		startOperator();
		// With one carrier no dialog appears; exit goes to ctcc, which answers 105.
		assertEquals(105, exit(0));
		assertTrue(ctcc.getInstance().calls.contains("exit"));
		useCarriers();
		startOperator();
		// With no carriers exit answers PAY_SDK_INIT_FAILED.
		assertEquals(ErrorCode.PAY_SDK_INIT_FAILED, exit(0));
	}

	@Test
	public void listAndLoadingViews() throws Exception {
		final String[] picked = new String[1];
		ListUtil.show(activity, "运营商", Arrays.asList("移动", "联通"), new ListUtil.onItemsListener() {
			@Override
			public void onClick(String content) {
				picked[0] = content;
			}
		});
		assertNotNull(Screen.find(activity, "移动"));
		// Tapping an item passes its text to the listener and closes the list.
		Screen.click(activity, "联通");
		assertEquals("联通", picked[0]);
		assertNull(Screen.find(activity, "移动"));
		// A later activity gets the list in its own window.
		Activity next = Robolectric.buildActivity(Activity.class).setup().get();
		ListUtil.show(next, "运营商", Arrays.asList("电信"), new ListUtil.onItemsListener());
		View list = Screen.find(next, "电信").getRootView();
		// The list's root view carries the window token of the activity it was shown for.
		assertEquals(next.getWindow().getAttributes().token, ((WindowManager.LayoutParams) list.getLayoutParams()).token);

		// The loading view is an AlertDialog showing 请稍候...; hiding closes that same dialog.
		ProgressBarUtil.showProgressBar(activity);
		AlertDialog loading = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertNotNull(Screen.find(activity, "请稍候..."));
		ProgressBarUtil.hideProgressBar(activity);
		assertFalse(loading.isShowing());
	}

	@Test
	public void dialogUtilShowsButtonsPerFormAndAnswers() throws Exception {
		final String[] clicked = new String[1];
		DialogUtil.onDefineListener define = new DialogUtil.onDefineListener() {
			@Override
			public void onClick() {
				clicked[0] = "define";
			}
		};
		DialogUtil.onCancelListener cancel = new DialogUtil.onCancelListener() {
			@Override
			public void onClick() {
				clicked[0] = "cancel";
			}
		};
		// The operator package's DialogUtil behaves like the framework's: message shown, 确认 runs
		// define and closes the dialog.
		DialogUtil.show(activity, "标题", "提示", define, cancel);
		assertNotNull(Screen.find(activity, "提示"));
		Screen.click(activity, "确认");
		assertEquals("define", clicked[0]);
		assertNull(Screen.find(activity, "提示"));

		// The form with only listeners shows the fixed prompt 你确定要注销吗, and 取消 runs cancel.
		DialogUtil.show(activity, define, cancel);
		assertNotNull(Screen.find(activity, "你确定要注销吗"));
		Screen.click(activity, "取消");
		assertEquals("cancel", clicked[0]);
		assertNull(Screen.find(activity, "你确定要注销吗"));

		DialogUtil.show(activity, "标题", "仅确认", define);
		assertNull(Screen.find(activity, "取消"));
		// Cleared so that the next assertion proves the confirm-only dialog still runs define.
		clicked[0] = null;
		Screen.click(activity, "确认");
		assertEquals("define", clicked[0]);

		// The earlier of two open dialogs closes itself, and a second tap on it removes nothing.
		DialogUtil.show(activity, "标题", "第一个", define, cancel);
		DialogUtil.show(activity, "标题", "第二个", define, cancel);
		// Taps 确认 twice in the dialog showing 第一个 while the second dialog stays open.
		Screen.tapTwice(activity, "第一个", "确认");
		assertNull(Screen.find(activity, "第一个"));
		assertNotNull(Screen.find(activity, "第二个"));
	}

	private String[] orderId(String userId) throws Exception {
		final String[] order = new String[3];
		// Same call as the framework's, with amount 8 and carrier_cmcc as the sdk id.
		MelleRelComImpl.getOrderId(8, userId, "carrier_cmcc", "", "dev", "p1", "gold", "r1", "0", "custom",
				new IGetOrderIdCallBack() {
					@Override
					public void callBack(int status, String msg, String orderId) {
						order[1] = msg;
						order[2] = orderId;
						order[0] = String.valueOf(status);
					}
				});
		Wait.until(() -> order[0] != null);
		return order;
	}

	@Test
	public void operatorNetworkGetsOrdersOverItsUrlList() throws Exception {
		String[] user = Servers.sandboxUser("operator_user");
		String[] order = orderId(user[0]);
		assertEquals("1", order[0]);
		assertTrue(order[2].startsWith("ORD"));
		// The order records the notify URL of the operator host that answered.
		assertEquals("https://api.platform.example/Api/Notify/", MelleRelUrlManager.getInstance().getNotifyUrl());
		String[] unknown = orderId("nobody");
		assertEquals("0", unknown[0]);
		assertEquals("用户不存在", unknown[1]);

		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", user[0]);
		params.put("amount", "2");
		// The first host cannot resolve, so the asynchronous send answers from the second and
		// moves the notify URL there; sendSync over the same list with GET also answers status 1.
		String[] urls = { "https://nowhere.invalid/Api/GetOrderId", "https://qa.platform.example/Api/GetOrderId" };
		final JSONObject[] async = new JSONObject[1];
		new MelleRelHttpApi().send(MelleRelHttpApi.MelleRelHttpMethod.POST, urls, params, new IHttpRequestJsonCallBack() {
			@Override
			public void callBack(JSONObject response) {
				async[0] = response;
			}
		});
		Wait.until(() -> async[0] != null);
		assertEquals(1, async[0].getInt("status"));
		assertEquals("https://qa.platform.example/Api/Notify/", MelleRelUrlManager.getInstance().getNotifyUrl());
		assertEquals(1, new MelleRelHttpApi().sendSync(MelleRelHttpApi.MelleRelHttpMethod.GET, urls, params).getInt("status"));
	}
}
