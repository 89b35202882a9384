/*
 * Payment callback; success passes an order number and a response, and failure passes a response.
 */
package com.elvano.singlesdk.callback;

/**充值回调*/
public interface PayCallBack {
	void onSuccess(String orderno,String response);
	void onFaild(String response);
}
