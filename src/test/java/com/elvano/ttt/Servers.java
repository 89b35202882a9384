package com.elvano.ttt;

import stubserver.StandInServer;

/** Starts the stand-in server once for the test run, with the notify sign key SIGN_KEY. */
public final class Servers {
	public static final String SIGN_KEY = "test-sign-key";

	private Servers() {
	}

	public static StandInServer start() throws Exception {
		return StandInServer.start(System.getProperty("stub.keystore"), "changeit", SIGN_KEY);
	}
}
