/*
 * Login callback; success passes a response string and failure passes a string.
 */
package com.elvano.singlesdk.callback;

public interface LoginCallBack {
	void onSuccess(String response);
	void onFaild(String button);
}
