/*
 * Cancellation flag for one async request; volatile, so a cancel from any thread is seen on the
 * main thread.
 */
package com.elvano.android.framework.http;

/**
 * 异步请求的句柄，cancel后回调onCancelled而不是结果。
 */
public class HttpHandler<T> {
	private volatile boolean mCancelled = false;

	public void cancel() {
		mCancelled = true;
	}

	public boolean isCancelled() {
		return mCancelled;
	}
}
