/*
 * Exercises the single SDK utilities against the test server that Servers.start launches before
 * each test: the HTTP helper's sync and async requests, the preference store and log timer, and
 * the ad page helpers. Async answers are awaited with Wait.until, which runs the main looper until
 * a callback has set the shared reference.
 */
package com.elvano.singlesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import com.elvano.singlesdk.callback.HttpCallBack;
import com.elvano.singlesdk.util.AdPageUtil;
import com.elvano.singlesdk.util.HttpUtil;
import com.elvano.singlesdk.util.LogTimerUtils;
import com.elvano.singlesdk.util.SharedPreferencesCrud;
import com.elvano.ttt.Servers;
import com.elvano.ttt.Wait;
import com.mellerel.demo.platform.sdk.Constants;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SingleSdkTest {

	@Before
	public void setUp() throws Exception {
		Servers.start();
	}

	@Test
	public void httpUtilGetsPostsAndAnswersAsynchronously() throws Exception {
		String form = "username=single_user&password=pw";
		// The login below depends on this user being registered first.
		String registered = HttpUtil.httpSynRequest(HttpUtil.Post, Constants.REGISTER_URL, form, 5000);
		assertEquals(0, new JSONObject(registered).getInt("status"));
		String login = HttpUtil.httpSynRequest(HttpUtil.Get, Constants.LOGIN_URL, form, 5000);
		assertTrue(new JSONObject(login).getString("token").length() > 0);
		// An unknown method name gives null instead of an exception.
		assertNull(HttpUtil.httpSynRequest("Put", Constants.LOGIN_URL, form, 5000));

		final AtomicReference<String> async = new AtomicReference<String>();
		// A wrong password answers status 3 through the callback rather than as a thrown error.
		HttpUtil.httpAsynRequest(HttpUtil.Post, Constants.LOGIN_URL, "username=single_user&password=bad", 5000, new HttpCallBack() {
			@Override
			public void httpCallBack(String response) {
				async.set(response);
			}
		});
		Wait.until(() -> async.get() != null);
		assertEquals(3, new JSONObject(async.get()).getInt("status"));
		// A URL with no scheme also gives null instead of throwing.
		assertNull(HttpUtil.httpSynRequest(HttpUtil.Get, "no scheme", "", 1000));

		// Twenty requests one after another share one pool of ten threads.
		int threads = Thread.activeCount();
		// Each request waits for its answer before the next starts, so fewer than 20 new threads
		// afterwards shows threads are reused, not made per request.
		for (int i = 0; i < 20; i++) {
			async.set(null);
			HttpUtil.httpAsynRequest(HttpUtil.Get, Constants.LOGIN_URL, form, 5000, new HttpCallBack() {
				@Override
				public void httpCallBack(String response) {
					async.set(response);
				}
			});
			Wait.until(() -> async.get() != null);
		}
		assertTrue(Thread.activeCount() - threads < 20);
	}

	@Test
	public void preferenceStoreAndLogTimerRestart() {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferencesCrud store = SharedPreferencesCrud.getInstance();
		// The "crud" file starts empty in a fresh Robolectric application.
		assertTrue(store.isPreferencesEmpty(app, "crud"));
		store.putShared(app, "crud", "k", "v");
		assertEquals("v", store.getShared(app, "crud", "k"));
		assertFalse(store.isPreferencesEmpty(app, "crud"));
		store.deleteLoad(app, "crud", "k");
		// A deleted or missing key reads as the empty string, not null.
		assertEquals("", store.getShared(app, "crud", "k"));
		assertTrue(store.isPreferencesEmpty(app, "crud"));

		LogTimerUtils timer = LogTimerUtils.getInstance();
		// A second start while the timer runs is allowed, and one stopTimer is enough to clear
		// isRunning.
		timer.startTimer(30);
		timer.startTimer(60);
		assertTrue(timer.isRunning);
		timer.stopTimer();
		assertFalse(timer.isRunning);
	}

	@Test
	public void adPagesPickEntriesAndDecodeAssetImages() throws Exception {
		String ads = "[{\"pic_url\":\"p0\",\"url\":\"u0\"},{\"pic_url\":\"p1\"}]";
		// Entry 0 has a url; entry 1, which has no url, gives null, as do an index past the end
		// and text that is not a JSON array.
		assertEquals("u0", AdPageUtil.getJsonString(ads, 0).getString("url"));
		assertNull(AdPageUtil.getJsonString(ads, 1));
		assertNull(AdPageUtil.getJsonString(ads, 2));
		assertNull(AdPageUtil.getJsonString("not json", 0));

		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// sdk_logo.png must be among the test assets; a missing file gives null rather than
		// throwing.
		Bitmap logo = AdPageUtil.getImageFromAssetsFile(activity, "sdk_logo.png");
		assertTrue(logo.getWidth() > 0);
		assertNull(AdPageUtil.getImageFromAssetsFile(activity, "no_such_image.png"));
	}
}
