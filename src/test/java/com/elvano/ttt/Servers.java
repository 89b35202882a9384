package com.elvano.ttt;

import com.elvano.singlesdk.util.HttpUtil;
import com.mellerel.demo.platform.sdk.Constants;

import org.json.JSONObject;

import stubserver.StandInServer;

/** Starts the stand-in server once for the test run, with the notify sign key SIGN_KEY. */
public final class Servers {
	public static final String SIGN_KEY = "test-sign-key";

	private Servers() {
	}

	/** Registers and logs in a sandbox user; returns {user_id, token}. */
	public static String[] sandboxUser(String name) throws Exception {
		String form = "username=" + name + "&password=pw";
		// The register result is ignored, so a name already registered by an earlier test still
		// logs in.
		HttpUtil.httpSynRequest(HttpUtil.Post, Constants.REGISTER_URL, form, 5000);
		JSONObject login = new JSONObject(HttpUtil.httpSynRequest(HttpUtil.Post, Constants.LOGIN_URL, form, 5000));
		return new String[] { login.getString("user_id"), login.getString("token") };
	}

	public static StandInServer start() throws Exception {
		// The keystore path comes from the stub.keystore system property of the test JVM.
		return StandInServer.start(System.getProperty("stub.keystore"), "changeit", SIGN_KEY);
	}
}
