/*
 * Sends HTTP requests with HttpURLConnection, either asynchronously on a shared thread pool with
 * the outcome posted to the main thread, or synchronously on the caller's thread. Both paths go
 * through execute, then request, then convert. execute tries the first URL and then the
 * RequestParams retry URLs. request makes one connection and returns the UTF-8 body. convert turns
 * that body into a String or JSONObject. The retry count is per instance and is read when a
 * request starts, so changing it later leaves requests already running untouched.
 */
package com.elvano.android.framework;

import android.os.Handler;
import android.os.Looper;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.HttpHandler;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.android.framework.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP请求：异步请求在后台线程执行，结果回到主线程；失败时按RequestParams的重试地址依次重试。
 */
public class HttpUtils {
	/**
	 * One pool is shared by all instances; a cached pool starts a new thread when none is idle, so
	 * concurrent requests do not queue behind each other.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	/**
	 * Bound to the main looper, so every async callback runs on the UI thread whatever thread
	 * called send.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final int mTimeout;
	private int mRetryTimes = 0;

	public HttpUtils(int timeout) {
		mTimeout = timeout;
	}

	public HttpUtils configRetryTimes(int retryTimes) {
		// Negative counts become 0, so there is at least one attempt.
		mRetryTimes = Math.max(0, retryTimes);
		return this;
	}

	public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<T> callBack) {
		final HttpHandler<T> handler = new HttpHandler<T>();
		// Copied now, so a later configRetryTimes call on this instance does not change this
		// request's attempts.
		final int retryTimes = mRetryTimes;
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				T result = null;
				HttpException error = null;
				try {
					// The callback's type argument decides the conversion; for a JSONObject
					// callback, a body that is not JSON arrives as a null success rather than a
					// failure.
					result = convert(execute(method, url, params, retryTimes, callBack), resultType(callBack));
				} catch (HttpException e) {
					error = e;
				}
				final T finalResult = result;
				final HttpException finalError = error;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						// Cancellation is checked only here, after the network work has finished,
						// so a cancelled request still runs to the end, but its result is replaced
						// by onCancelled.
						if (handler.isCancelled()) {
							callBack.onCancelled();
						} else if (finalError != null) {
							callBack.onFailure(finalError, finalError.getMessage());
						} else {
							callBack.onSuccess(finalResult);
						}
					}
				});
			}
		});
		return handler;
	}

	public <T> T sendSync(HttpRequest.HttpMethod method, String url, RequestParams params, Class<T> type)
			throws HttpException {
		// No callback is passed, so the attempted URL is recorded nowhere.
		return convert(execute(method, url, params, mRetryTimes, null), type);
	}

	private String execute(HttpRequest.HttpMethod method, String url, RequestParams params, int retryTimes,
			RequestCallBack<?> callBack) throws HttpException {
		List<String> retryUrls = params.getRetryUrls();
		String current = url;
		HttpException last = null;
		for (int i = 0; i <= retryTimes; i++) {
			// Attempt i uses retry URL i, and entry 0 is never read; e.g. retry URLs [A, B, C]
			// with 2 retries try url, B, C. When retries outnumber the list, the last chosen URL
			// is used again.
			if (i > 0 && i < retryUrls.size()) {
				current = retryUrls.get(i);
			}
			if (callBack != null) {
				// Set before each attempt, so after the loop it names the URL that answered or
				// failed last.
				callBack.setRequestUrl(current);
			}
			try {
				return request(method, current, params);
			} catch (HttpException e) {
				last = e;
			}
		}
		// The loop runs at least once, so last is set whenever this line is reached.
		throw last;
	}

	private String request(HttpRequest.HttpMethod method, String url, RequestParams params) throws HttpException {
		HttpURLConnection connection = null;
		try {
			String query = params.getQueryString();
			// An empty query leaves the URL unchanged; otherwise the query is appended after '?'.
			connection = (HttpURLConnection) new URL(query.isEmpty() ? url : url + "?" + query).openConnection();
			connection.setConnectTimeout(mTimeout);
			connection.setReadTimeout(mTimeout);
			connection.setRequestMethod(method.toString());
			for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
				connection.setRequestProperty(header.getKey(), header.getValue());
			}
			String body = params.getBodyString();
			// With no form parameters, no output stream is opened and no body is sent.
			if (!body.isEmpty()) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			int code = connection.getResponseCode();
			// Any status of 300 or more becomes an HttpException with text like "404 Not Found",
			// which execute treats as a reason to try the next URL.
			if (code >= 300) {
				throw new HttpException(code, connection.getResponseMessage());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				result.write(buffer, 0, len);
			}
			in.close();
			return result.toString("UTF-8");
		} catch (IOException e) {
			// Timeouts and connection errors also become HttpException, so they trigger the next
			// attempt too.
			throw new HttpException(e.toString());
		} finally {
			if (connection != null) {
				// In finally, so the connection is released even when writing or reading fails.
				connection.disconnect();
			}
		}
	}

	private static Type resultType(RequestCallBack<?> callBack) {
		// For an anonymous subclass such as new RequestCallBack<JSONObject>() {}, the generic
		// superclass is RequestCallBack<JSONObject>, so JSONObject.class is returned; a callback
		// class with no type argument falls back to String.
		Type type = callBack.getClass().getGenericSuperclass();
		return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : String.class;
	}

	/**
	 * String类型返回原文，JSONObject类型解析，不是json时返回null
	 */
	@SuppressWarnings("unchecked")
	private static <T> T convert(String body, Type type) {
		if (type == JSONObject.class) {
			try {
				return (T) JSONObject.parseObject(body);
			} catch (IllegalArgumentException e) {
				return null;
			}
		}
		// Any other requested type receives the raw body string through an unchecked cast.
		return (T) body;
	}
}
