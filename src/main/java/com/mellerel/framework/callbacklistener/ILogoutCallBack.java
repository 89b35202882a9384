/*
 * Receives the logout outcome with a message, an error code and a logout type.
 */
package com.mellerel.framework.callbacklistener;

public interface ILogoutCallBack {

	public void onFinished(String message, int errorCode, int logoutType);
}
