/*
 * Base for bitmap downloaders: a subclass writes a URI's bytes into a stream and returns how long
 * the result stays valid, and all subclasses share a settable context plus default expiry and
 * timeouts.
 */
package com.mellerel.framework.util.bitmap.download;

import android.content.Context;

import com.mellerel.framework.util.BitmapUtils;

import java.io.OutputStream;

public abstract class Downloader {
	/**
	 * 30 days in milliseconds: 1000 × 60 × 60 × 24 × 30 = 2,592,000,000, which is past the int
	 * range, so the 1000L literal keeps the product in long.
	 */
	private static final long DEFAULT_EXPIRY = 1000L * 60 * 60 * 24 * 30;
	/**
	 * 15 seconds, returned for both the connect and the read timeout.
	 */
	private static final int DEFAULT_TIMEOUT = 15 * 1000;

	private Context context;

	/**
	 * 下载到outputStream，返回过期时间(毫秒)，失败或取消返回-1
	 */
	public abstract long downloadToStream(String uri, OutputStream outputStream, BitmapUtils.BitmapLoadTask<?> task);

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public long getDefaultExpiry() {
		return DEFAULT_EXPIRY;
	}

	public int getDefaultConnectTimeout() {
		return DEFAULT_TIMEOUT;
	}

	public int getDefaultReadTimeout() {
		return DEFAULT_TIMEOUT;
	}
}
