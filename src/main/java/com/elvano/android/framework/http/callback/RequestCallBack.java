/*
 * Base class for async request callbacks; HttpUtils picks the result conversion from its type
 * argument and calls its methods on the main thread.
 */
package com.elvano.android.framework.http.callback;

import com.elvano.android.framework.exception.HttpException;

/**
 * 异步请求回调，在主线程调用；getRequestUrl是最后一次请求(应答或失败)的地址。
 */
public abstract class RequestCallBack<T> {
	/**
	 * Written on the pool thread before each attempt and read on the main thread, hence volatile.
	 */
	private volatile String mRequestUrl;

	public abstract void onSuccess(T result);

	public abstract void onFailure(HttpException error, String msg);

	public void onCancelled() {
		// 默认取消时不处理
	}

	public String getRequestUrl() {
		return mRequestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		mRequestUrl = requestUrl;
	}
}
