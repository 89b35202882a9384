/*
 * Checks the framework core: reading the platform config at init and failing cleanly when it is
 * missing, filling login and pay module data, turning an HTTP request that no server answers into
 * an error JSON, and building the encrypted login token.
 */
package com.mellerel.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import org.robolectric.RuntimeEnvironment;

import com.elvano.ttt.Wait;
import com.mellerel.framework.platform.MelleRelComImpl;
import com.mellerel.operator.framework.MelleRelInitModule;
import com.mellerel.operator.framework.data.LoginSdk;
import com.mellerel.operator.framework.data.PaySdk;
import com.mellerel.operator.framework.data.PlatformConfig;
import com.mellerel.operator.framework.platform.PlatformInitModule;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FrameworkCoreTest {

	@Test
	public void initModuleReadsPlatformConfigAndFailsWithoutIt() {
		Application app = RuntimeEnvironment.getApplication();
		// The expected values pin the content of the config file bundled with the app.
		assertTrue(MelleRelInitModule.init(app));
		assertEquals("1379", PlatformConfig.getInstance().getData("osdk_conf_id", ""));
		assertEquals("false", PlatformConfig.getInstance().getData("serviceDebugMode", ""));

		String name = com.mellerel.operator.framework.MelleRelPublicVariables.ONESDK_PLATFORM_CONFIG;
		// Pointing at a missing config makes init return false and leaves PlatformConfig empty;
		// the finally puts the name back so later tests still find the config.
		com.mellerel.operator.framework.MelleRelPublicVariables.ONESDK_PLATFORM_CONFIG = "no_such_config";
		try {
			assertFalse(MelleRelInitModule.init(app));
			assertTrue(PlatformConfig.getInstance().getMap().isEmpty());
		} finally {
			com.mellerel.operator.framework.MelleRelPublicVariables.ONESDK_PLATFORM_CONFIG = name;
		}
	}

	@Test
	public void platformInitModuleFillsLoginAndPayModules() {
		Application app = RuntimeEnvironment.getApplication();
		// Clears state left in the shared singletons by other tests; setMap(null) stores an empty
		// map.
		LoginSdk.getInstance().setMap(null);
		PaySdk.getInstance().getMaps().clear();
		PlatformInitModule.init(app, app, true);
		assertEquals("com.mellerel.platform.sdk.PluginImpl", LoginSdk.getInstance().getData("jar_name", ""));
		assertEquals("mubao", PaySdk.getInstance().getMaps().get("0010008").get("display_name"));
		assertEquals("1", PlatformConfig.getInstance().getData("extend", ""));
		assertEquals("236", PlatformConfig.getInstance().getData("game_id", ""));
	}

	@Test
	public void httpApiGivesErrorJsonWhenNoServerAnswers() throws Exception {
		// Neither port answers here, so both URLs fail, and the error message must mention the
		// second one.
		String[] urls = { "http://127.0.0.1:9/Api/GetOrderId", "http://127.0.0.1:7/Api/GetOrderId" };
		final AtomicReference<JSONObject> result = new AtomicReference<JSONObject>();
		new MelleRelHttpApi().send(MelleRelHttpApi.MelleRelHttpMethod.POST, urls, new HashMap<String, String>(),
				new IHttpRequestJsonCallBack() {
					@Override
					public void callBack(JSONObject response) {
						result.set(response);
					}
				});
		Wait.until(() -> result.get() != null);
		assertEquals(ErrorCode.ERROR_HTTP, result.get().getInt("status"));
		assertTrue(result.get().getString("msg").contains("127.0.0.1:7"));
	}

	@Test
	public void generateTokenExEncryptsInBlocksAndAppendsIds() throws Exception {
		StringBuilder token = new StringBuilder();
		// 300 bytes is more than one RSA block holds, so encryption needs two blocks.
		for (int i = 0; i < 300; i++) {
			token.append('t');
		}
		MelleRelInitModule.init(RuntimeEnvironment.getApplication());
		long before = System.currentTimeMillis() / 1000;
		// The outer Base64 wraps four &-joined fields: the encrypted token, two ids from config,
		// and a seconds timestamp.
		String[] parts = new String(Base64.decode(MelleRelComImpl.generateTokenEx(token.toString()), Base64.DEFAULT), "UTF-8").split("&");
		assertEquals(4, parts.length);
		// A 2048-bit key takes at most 245 bytes per block, so 300 bytes give two 256-byte blocks,
		// 512 bytes in all.
		assertEquals(512, Base64.decode(parts[0], Base64.DEFAULT).length);
		assertEquals("1379", parts[1]);
		assertEquals("2380", parts[2]);
		// The timestamp must be at least the time taken before the call, in Unix seconds.
		assertTrue(Long.parseLong(parts[3]) >= before);
	}
}
