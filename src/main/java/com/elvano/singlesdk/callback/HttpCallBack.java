/*
 * Callback that receives the response string of an asynchronous HTTP request.
 */
package com.elvano.singlesdk.callback;

/**
 * http异步请求的回调
 * */
public interface HttpCallBack {
	 void httpCallBack(String response);
}
