/*
 * Receives a verification outcome as a status code and a message.
 */
package com.mellerel.framework.platform;

public interface IVerifyCallBack {
	void callBack(int status, String msg);
}
