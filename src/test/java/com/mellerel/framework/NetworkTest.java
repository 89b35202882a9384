/*
 * Exercises the framework's network calls against the local server that Servers.start() launches
 * before each test: login verification, order creation, payment notification, the HTTP client's
 * fallback across a URL list, and the event log upload. Each helper passes an anonymous callback
 * that stores the answer, then blocks in Wait.until until the answer appears, so results are read
 * in a fixed order even though the calls answer asynchronously. The notify helper posts to the
 * notify URL that the last order request left in MelleRelUrlManager, so notify only makes sense
 * after a successful getOrderId.
 */
package com.mellerel.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.elvano.ttt.MainActivity;
import com.elvano.ttt.Servers;
import com.elvano.ttt.Wait;
import com.mellerel.framework.platform.IVerifyCallBack;
import com.mellerel.framework.platform.INotifyHttpHttpCallBack;
import com.mellerel.framework.platform.MelleRelComImpl;
import com.mellerel.openapi.MelleRelOpenApi;
import com.mellerel.operator.framework.platform.IGetOrderIdCallBack;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
	/**
	 * Handle to the local server; the event test reads its logs list to see what reached it.
	 */
	private StandInServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = Servers.start();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The network calls read the activity from the manager singleton, so it is registered
		// before any test body runs.
		MelleRelManager.getInstance().setActivity(activity);
	}

	private static String[] verify(String uid, String token) throws Exception {
		// Slot 0 holds the status as text and slot 1 the message; the callback writes the status
		// last, so the wait below ends only once the message is already in place.
		final String[] result = new String[2];
		MelleRelComImpl.loginVerify(uid, token, new IVerifyCallBack() {
			@Override
			public void callBack(int status, String msg) {
				result[1] = msg;
				result[0] = String.valueOf(status);
			}
		});
		Wait.until(() -> result[0] != null);
		return result;
	}

	@Test
	public void loginVerifyAsksTheServerInSingleModeOnly() throws Exception {
		String[] user = Servers.sandboxUser("verify_user");
		// In single mode the token is checked by the server: the sandbox user's real token answers
		// 1 with the user JSON under userinfo, and a wrong token answers 0.
		MelleRelManager.getInstance().setSingleType(true);
		String[] ok = verify(user[0], user[1]);
		assertEquals("1", ok[0]);
		assertEquals(user[0], new JSONObject(ok[1]).getJSONObject("userinfo").getString("user_id"));
		assertEquals("0", verify(user[0], "wrong-token")[0]);

		// With single mode off, an arbitrary uid and token still answer 1, with the uid echoed as
		// a top-level user_id field.
		MelleRelManager.getInstance().setSingleType(false);
		try {
			String[] offline = verify("u42", "anything");
			assertEquals("1", offline[0]);
			assertEquals("u42", new JSONObject(offline[1]).getString("user_id"));
		} finally {
			// The manager is a singleton that outlives this test, so single mode is put back even
			// when an assertion above fails.
			MelleRelManager.getInstance().setSingleType(true);
		}
	}

	private static String[] orderId(String userId, int amount) throws Exception {
		// Slots are status text, message and order id, with the status again written last.
		final String[] result = new String[3];
		MelleRelComImpl.getOrderId(amount, userId, "0010008", "", "dev", "p1", "gold", "r1", "0", "custom",
				new IGetOrderIdCallBack() {
					@Override
					public void callBack(int status, String msg, String orderId) {
						result[1] = msg;
						result[2] = orderId;
						result[0] = String.valueOf(status);
					}
				});
		Wait.until(() -> result[0] != null);
		return result;
	}

	@Test
	public void getOrderIdRecordsTheNotifyHostAndNotifyChecksTheSign() throws Exception {
		String[] user = Servers.sandboxUser("order_user");
		String[] order = orderId(user[0], 6);
		assertEquals("1", order[0]);
		// A successful order gives an id starting with ORD and records, in MelleRelUrlManager, the
		// notify URL of the host that answered.
		assertTrue(order[2].startsWith("ORD"));
		assertEquals("https://main.platform-cn.example/Api/Notify/", MelleRelUrlManager.getInstance().getNotifyUrl());

		// An unknown user id gets status 0 and the message 用户不存在.
		String[] unknown = orderId("nobody", 6);
		assertEquals("0", unknown[0]);
		assertEquals("用户不存在", unknown[1]);

		// Only Servers.SIGN_KEY is accepted: the same order notified with any other key answers 0,
		// which shows the server checks the signature.
		assertEquals(1, notify(order[2], Servers.SIGN_KEY));
		assertEquals(0, notify(order[2], "wrong-key"));
	}

	private static int notify(String orderId, String signKey) throws Exception {
		// Null means no answer yet; the AtomicReference hands the code from the callback thread to
		// the waiting test thread.
		final AtomicReference<Integer> status = new AtomicReference<Integer>();
		MelleRelComImpl.notifyHttp(MelleRelUrlManager.getInstance().getNotifyUrl(), "6", "10001", "p1", orderId, signKey,
				"r1", "CNY", new INotifyHttpHttpCallBack() {
					@Override
					public void callBack(int code, String json) {
						status.set(code);
					}
				});
		Wait.until(() -> status.get() != null);
		return status.get();
	}

	@Test
	public void httpApiTriesTheNextUrlWhenTheFirstDoesNotAnswer() throws Exception {
		String[] user = Servers.sandboxUser("retry_user");
		// The first host cannot resolve, so a status 1 answer can only come from the second URL,
		// and the recorded notify URL then points at that second host.
		String[] urls = { "https://nowhere.invalid/Api/GetOrderId", "https://qa.platform-cn.example/Api/GetOrderId" };
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", user[0]);
		params.put("amount", "3");
		final AtomicReference<JSONObject> result = new AtomicReference<JSONObject>();
		new MelleRelHttpApi().send(MelleRelHttpApi.MelleRelHttpMethod.POST, urls, params, new IHttpRequestJsonCallBack() {
			@Override
			public void callBack(JSONObject response) {
				result.set(response);
			}
		});
		Wait.until(() -> result.get() != null);
		assertEquals(1, result.get().getInt("status"));
		assertTrue(result.get().getString("orderId").startsWith("ORD"));
		assertEquals("https://qa.platform-cn.example/Api/Notify/", MelleRelUrlManager.getInstance().getNotifyUrl());
	}

	@Test
	public void loggedEventIsPostedAndRemovedOnlyWhenTheServerTakesIt() throws Exception {
		// Events awaiting upload live in the Log_Event preferences; clearing them first makes the
		// emptiness checks depend only on this test.
		final android.content.SharedPreferences store = activity.getSharedPreferences("Log_Event", Context.MODE_PRIVATE);
		store.edit().clear().commit();
		MelleRelOpenApi.getInstance().setLogPolicy(1);
		Map<String, String> event = new HashMap<String, String>();
		event.put("event", "level_up");
		event.put("level", "3");
		MelleRelOpenApi.getInstance().logEvent(event);
		// Passes only when the server has logged the encoded parameters and the store is empty
		// again, so the entry is removed after the server takes it.
		Wait.until(() -> server.logs.contains("event=level_up&level=3") && store.getAll().isEmpty());

		// An empty event is logged and then sent by hand; afterwards the store still holds an
		// entry whose value is the empty string.
		MelleRelOpenApi.getInstance().logEvent(Collections.<String, String>emptyMap());
		com.mellerel.framework.adlog.LogTimerUtils.getInstance().sendLog();
		assertFalse(store.getAll().isEmpty());
		assertTrue(store.getAll().containsValue(""));
	}
}
