/*
 * Receives the end of the splash logo with a message and a code.
 */
package com.mellerel.framework.callbacklistener;

public interface IShowLogoCallBack {

	public void onFinished(String message, int code);
}
