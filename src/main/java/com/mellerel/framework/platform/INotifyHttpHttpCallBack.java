/*
 * Callback that receives a status code and a message string.
 */
package com.mellerel.framework.platform;

public interface INotifyHttpHttpCallBack {

	void callBack(int status, String json);
}
