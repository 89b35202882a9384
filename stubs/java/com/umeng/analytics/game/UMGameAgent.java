/*
 * Stand-in for the Umeng game analytics SDK (not served by any registry). It sends nothing:
 * each call is recorded in EVENTS so a run or a test can show it.
 */
package com.umeng.analytics.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UMGameAgent {
	public static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

	public static void init(Context context) {
		EVENTS.add("init");
	}

	public static void onPause(Context context) {
		EVENTS.add("onPause");
	}

	public static void onResume(Context context) {
		EVENTS.add("onResume");
	}

	public static void pay(double money, double coin, int source) {
		EVENTS.add("pay " + money + " " + coin + " " + source);
	}

	public static void buy(String item, int number, double price) {
		EVENTS.add("buy " + item + " " + number + " " + price);
	}

	public static void use(String item, int number, double price) {
		EVENTS.add("use " + item + " " + number + " " + price);
	}

	public static void onEvent(Context context, String eventId, String value) {
		EVENTS.add("onEvent " + eventId + " " + value);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> values) {
		EVENTS.add("onEvent " + eventId + " " + values);
	}
}
