/*
 * Receives the exit outcome from callExitGameResult as result text and a status code.
 */
package com.mellerel.framework.callbacklistener;

public interface IExitCallBack {

	public void onFinished(String result, int statusCode);
}
