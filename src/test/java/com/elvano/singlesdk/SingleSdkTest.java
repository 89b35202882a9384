package com.elvano.singlesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvano.singlesdk.callback.HttpCallBack;
import com.elvano.singlesdk.util.HttpUtil;
import com.elvano.ttt.Servers;
import com.elvano.ttt.Wait;
import com.mellerel.demo.platform.sdk.Constants;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		String registered = HttpUtil.httpSynRequest(HttpUtil.Post, Constants.REGISTER_URL, form, 5000);
		assertEquals(0, new JSONObject(registered).getInt("status"));
		String login = HttpUtil.httpSynRequest(HttpUtil.Get, Constants.LOGIN_URL, form, 5000);
		assertTrue(new JSONObject(login).getString("token").length() > 0);
		assertNull(HttpUtil.httpSynRequest("Put", Constants.LOGIN_URL, form, 5000));

		final AtomicReference<String> async = new AtomicReference<String>();
		HttpUtil.httpAsynRequest(HttpUtil.Post, Constants.LOGIN_URL, "username=single_user&password=bad", 5000, new HttpCallBack() {
			@Override
			public void httpCallBack(String response) {
				async.set(response);
			}
		});
		Wait.until(() -> async.get() != null);
		assertEquals(3, new JSONObject(async.get()).getInt("status"));
	}
}
