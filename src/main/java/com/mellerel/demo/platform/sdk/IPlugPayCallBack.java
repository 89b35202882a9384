/*
 * Receives the end of a payment as a numeric code and a message.
 */
package com.mellerel.demo.platform.sdk;

public interface IPlugPayCallBack {
	void onFinish(int code, String msg);
}
