/*
 * Collects headers, query and form parameters, and retry URLs for HttpUtils, which reads them
 * through the getters and the two encoded strings. Insertion order is kept, and adding a name
 * again replaces its value in its original position.
 */
package com.elvano.android.framework.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求头、查询参数、表单参数和失败时依次重试的地址。
 */
public class RequestParams {
	private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();
	private final Map<String, String> mQueryParams = new LinkedHashMap<String, String>();
	private final Map<String, String> mBodyParams = new LinkedHashMap<String, String>();
	/**
	 * Read by index in HttpUtils.execute: entry i is the URL for attempt i, and entry 0 is never
	 * used.
	 */
	private final List<String> mRetryUrls = new ArrayList<String>();

	public void addHeader(String name, String value) {
		mHeaders.put(name, value);
	}

	public void addQueryStringParameter(String name, String value) {
		mQueryParams.put(name, value);
	}

	public void addBodyParameter(String name, String value) {
		mBodyParams.put(name, value);
	}

	public void addRetryUrl(String url) {
		mRetryUrls.add(url);
	}

	public Map<String, String> getHeaders() {
		// Returns the field itself, so changes made through it change these parameters.
		return mHeaders;
	}

	public List<String> getRetryUrls() {
		return mRetryUrls;
	}

	public String getQueryString() {
		return encode(mQueryParams);
	}

	public String getBodyString() {
		return encode(mBodyParams);
	}

	/**
	 * Keys and values are URL-encoded as UTF-8, and a null value becomes empty; e.g. {a="1 2",
	 * b=null} gives "a=1+2&b=". An empty map gives "", which HttpUtils treats as no query or no
	 * body.
	 */
	private static String encode(Map<String, String> params) {
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (builder.length() > 0) {
				builder.append('&');
			}
			try {
				builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a standard Java charset, so this path is not expected to run.
				throw new IllegalStateException(e);
			}
		}
		return builder.toString();
	}

	@Override
	public String toString() {
		// Only the names of body parameters are printed, not their values.
		return "headers=" + mHeaders + " query=" + mQueryParams + " body=" + mBodyParams.keySet() + " retryUrls=" + mRetryUrls;
	}
}
