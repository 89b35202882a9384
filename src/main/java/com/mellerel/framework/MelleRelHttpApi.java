/*
 * Builds RequestParams from a plain map, signing it when a sign_key entry is present, and sends it
 * through HttpUtils, trying each given URL once in order. The caller always gets one org.json
 * object. On success it is the server's JSON. When the request fails or the reply is not a JSON
 * object, it is a {"status", "msg"} object made by error. The URL that answered or failed last is
 * stored in MelleRelUrlManager.
 */
package com.mellerel.framework;

import com.elvano.android.framework.HttpUtils;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.android.framework.json.JSONObject;
import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.framework.util.StringUtil;
import com.mellerel.operator.framework.util.LanguageManager;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;

/**
 * 网络请求：依次请求地址列表直到有应答，结果或错误json回调给调用方；应答的地址记录到MelleRelUrlManager。
 */
public class MelleRelHttpApi {
	private static final String TAG = MelleRelHttpApi.class.getSimpleName();
	/**
	 * The timeout is read once, when this instance is created.
	 */
	private HttpUtils mHttpUtils = new HttpUtils(MelleRelPublicVariables.httpTimeOut);

	public void send(MelleRelHttpMethod method, String url, Map<String, String> params,
			IHttpRequestJsonCallBack callBack) {
		send(method, new String[] { url }, params, callBack);
	}

	public void send(MelleRelHttpMethod method, final String[] urls, Map<String, String> params,
			final IHttpRequestJsonCallBack callBack) {
		// urls must hold at least one entry, since urls[0] is the first attempt.
		final RequestParams requestParams = generateParams(method, params, urls);
		MelleRelLog.d(TAG, "url=" + urls[0] + " requestParams:" + requestParams);
		// One retry per extra URL; e.g. three URLs give three attempts: urls[0], urls[1], urls[2].
		mHttpUtils.configRetryTimes(urls.length - 1);
		mHttpUtils.send(method.toHttpMethod(), urls[0], requestParams, new RequestCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject response) {
				// Recorded before the caller's callback runs, so the callback can already read the
				// URL that answered.
				MelleRelUrlManager.getInstance().setLastUrl(getRequestUrl());
				MelleRelLog.d(TAG, "lastUrl=" + getRequestUrl());
				if (callBack != null) {
					callBack.callBack(toResult(response));
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				MelleRelUrlManager.getInstance().setLastUrl(getRequestUrl());
				MelleRelLog.d(TAG, "lastUrl=" + getRequestUrl() + " error=" + msg);
				if (callBack != null) {
					// The failing URL is appended to the message.
					callBack.callBack(error(ErrorCode.ERROR_HTTP, msg + " url=" + getRequestUrl()));
				}
			}
		});
	}

	private static org.json.JSONObject toResult(JSONObject response) {
		// HttpUtils hands over null when the body was not a JSON object.
		if (response == null) {
			return error(ErrorCode.ERROR_HTTP_JSON, LanguageManager.get().HTTP_RETURN_NOT_JSON_EMPTY_RESPONE);
		}
		try {
			// Converts the wrapper to org.json by round-tripping its text.
			return new org.json.JSONObject(response.toString());
		} catch (JSONException e) {
			return error(ErrorCode.ERROR_HTTP_JSON, LanguageManager.get().HTTP_RETURN_NOT_JSON);
		}
	}

	private static org.json.JSONObject error(int status, String msg) {
		org.json.JSONObject result = new org.json.JSONObject();
		try {
			result.put("status", status);
			result.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		MelleRelLog.d(TAG, result.toString());
		return result;
	}

	/**
	 * GET参数放在url中，其他方法的参数放在表单中；参数sign_key换成签名sign
	 */
	private static RequestParams generateParams(MelleRelHttpMethod method, Map<String, String> params, String[] urls) {
		RequestParams requestParams = new RequestParams();
		for (String url : urls) {
			requestParams.addRetryUrl(url);
		}
		if (params != null) {
			// Entries are added in the caller's map iteration order.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				String key = entry.getKey();
				// signParams reads the whole map, so the signature covers every other entry
				// wherever sign_key falls in the iteration.
				String value = "sign_key".equals(key) ? signParams(params) : entry.getValue();
				key = "sign_key".equals(key) ? "sign" : key;
				if (method == MelleRelHttpMethod.GET) {
					requestParams.addQueryStringParameter(key, value);
				} else {
					requestParams.addBodyParameter(key, value);
				}
			}
		}
		return requestParams;
	}

	/**
	 * 除sign_key外按key排序拼接 k=v&k=v，加上sign_key的值后取MD5
	 */
	private static String signParams(Map<String, String> params) {
		StringBuilder builder = new StringBuilder();
		// Example: {b=2, a=1, sign_key=k} signs "a=1&b=2k". Values are joined unencoded, unlike
		// the form body, which URL-encodes them.
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			if (!"sign_key".equals(entry.getKey())) {
				builder.append(builder.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
			}
		}
		// With no parameters besides sign_key, the sign value is empty.
		return builder.length() == 0 ? "" : StringUtil.MD5(builder + params.get("sign_key"));
	}

	public enum MelleRelHttpMethod {
		GET, POST, PUT, HEAD, MOVE, COPY, DELETE, OPTIONS, TRACE, CONNECT;

		public HttpRequest.HttpMethod toHttpMethod() {
			// Relies on matching constant names in both enums; a name missing from
			// HttpRequest.HttpMethod makes valueOf throw IllegalArgumentException.
			return HttpRequest.HttpMethod.valueOf(name());
		}
	}
}
