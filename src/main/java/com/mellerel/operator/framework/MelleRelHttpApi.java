/*
 * Builds and sends HTTP requests for the app and hands every answer back as an org.json object
 * with "status" and "msg" on failure. The public send overloads run asynchronously and report
 * through IHttpRequestJsonCallBack; the sendSync overloads return the object directly. Each path
 * first turns headers and params into RequestParams through generateParams, which also computes an
 * MD5 "sign" when a "sign_key" entry is present. Overloads taking an array of URLs register all of
 * them as retry URLs and start with the first. The shared HttpUtils instance and the handle of the
 * last async request are the only state kept between calls.
 */
package com.mellerel.operator.framework;

import android.text.TextUtils;

import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.operator.framework.util.LanguageManager;
import com.mellerel.framework.util.StringUtil;
import com.elvano.android.framework.HttpUtils;
import com.elvano.android.framework.crypt.Base64;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.HttpHandler;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.android.framework.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MelleRelHttpApi {
	/**
	 * 网络请求
	 */
	private static final String TAG = MelleRelHttpApi.class.getSimpleName();
	/**
	 * Created once in the constructor with the timeout from MelleRelPublicVariables and reused by
	 * every request this instance sends.
	 */
	private HttpUtils mHttpUtils = null;
	/**
	 * Handle of the most recent async request; each send overwrites it, so cancelHttp can only
	 * cancel the latest one.
	 */
	private HttpHandler<JSONObject> mHandler = null;

	public MelleRelHttpApi() {
		mHttpUtils = new HttpUtils(MelleRelPublicVariables.httpTimeOut);
	}

	
	/**
	 * Same as the header-taking send below, with no extra headers.
	 */
	public void send(final MelleRelHttpMethod method, String url,
			Map<String, String> params,
			final IHttpRequestJsonCallBack callBack) {
		send(method, url, null, params, callBack);
	}

	/**
	 * Same as the header-taking multi-URL send, with no extra headers; urls lists the addresses to
	 * fall back through.
	 */
	public void send(MelleRelHttpMethod method, String[] urls,
			Map<String, String> params,
			final IHttpRequestJsonCallBack callBack) {
		send(method, urls, null, params, callBack);
	}

	/**
	 * Same as the header-taking sendSync, so it also adds a "data" entry to params.
	 */
	public org.json.JSONObject sendSync(MelleRelHttpMethod method, String url,
			Map<String, String> params) {
		return sendSync(method, url, null, params);
	}

	/**
	 * Same as the header-taking multi-URL sendSync, so it also adds a "data" entry to params.
	 */
	public org.json.JSONObject sendSync(MelleRelHttpMethod method, String[] urls,
			Map<String, String> params) {
		return sendSync(method, urls, null, params);
	}

	public void send(final MelleRelHttpMethod method, String url,
			Map<String, String> headers, Map<String, String> params,
			final IHttpRequestJsonCallBack callBack) {
		final RequestParams requestParams = new RequestParams();
		generateParams(requestParams, method, headers, params);

		MelleRelLog.d(TAG, "url="+url+" requestParams:" + requestParams.toString());
		// Kept final so the failure callback can append the URL and request parameters to its
		// error message.
		final String tempUrl = "url="+url+" requestParams:" + requestParams.toString();
		
		// Single-URL requests use defaultRetryTimes, which is 0.
		mHttpUtils.configRetryTimes(defaultRetryTimes);

		if (mHttpUtils != null) {
			mHandler = mHttpUtils.send(method.toHttpMethod(), url,
					requestParams, new RequestCallBack<JSONObject>() {
						@Override
						public void onCancelled() {
							super.onCancelled();
						}

						@Override
						public void onSuccess(JSONObject response) {
							// Records the address this request went to in MelleRelUrlManager
							// before the response is interpreted.
							MelleRelUrlManager.getInstance().setLastUrl(getRequestUrl());
							MelleRelLog.d(TAG, "lastUrl=" + this.getRequestUrl() + " requestParamsForLog:" + requestParams.toString());
							org.json.JSONObject result = null;
							// A null response becomes an ERROR_HTTP_JSON result, so the callback
							// gets a status/msg object instead of null.
							if(response == null){
								MelleRelLog.d(TAG, "response=null");
								try {
									result = new org.json.JSONObject();
									result.put("status", ErrorCode.ERROR_HTTP_JSON);
									result.put("msg", LanguageManager.get().HTTP_RETURN_NOT_JSON_EMPTY_RESPONE);
									MelleRelLog.d(TAG, result.toString());
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}else{
								MelleRelLog.d(TAG, response.toString());
								// Reparsing the library object's text converts it to org.json;
								// text that does not parse is replaced by an ERROR_HTTP_JSON
								// result with the HTTP_RETURN_NOT_JSON message.
								try {
									result = new org.json.JSONObject(response
											.toString());
								} catch (JSONException e1) {
									try {
										result = new org.json.JSONObject();
										result.put("status", ErrorCode.ERROR_HTTP_JSON);
										result.put("msg", LanguageManager.get().HTTP_RETURN_NOT_JSON);
										MelleRelLog.d(TAG, result.toString());
									} catch (JSONException e2) {
										e2.printStackTrace();
									}
									e1.printStackTrace();
								}
							}
							if (callBack != null) {
								callBack.callBack(result);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
								
							MelleRelUrlManager.getInstance().setLastUrl(getRequestUrl());
							MelleRelLog.d(TAG, "lastUrl=" + this.getRequestUrl() + " requestParamsForLog:" + requestParams.toString());
							
							try {
								org.json.JSONObject result = new org.json.JSONObject();
								result.put("status", ErrorCode.ERROR_HTTP);
								result.put("msg", error.getMessage()+msg+tempUrl);
								MelleRelLog.d(TAG, result.toString());
								if (callBack != null) {
									callBack.callBack(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					});
		} else {
			// Reached only when mHttpUtils is null; the callback then receives ERROR_NOT_INIT_HTTP
			// with the HTTP_NOT_INIT message.
			try {
				org.json.JSONObject result = new org.json.JSONObject();
				result.put("status", ErrorCode.ERROR_NOT_INIT_HTTP);
				result.put("msg", LanguageManager.get().HTTP_NOT_INIT);
				MelleRelLog.d(TAG, result.toString());
				if (callBack != null) {
					callBack.callBack(result);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}


	/**
	 * Every entry of urls is registered as a retry URL by generateParams, and the request starts
	 * with urls[0].
	 */
	public void send(final MelleRelHttpMethod method, String[] urls,
			Map<String, String> headers, Map<String, String> params,
			final IHttpRequestJsonCallBack callBack) {
		final RequestParams requestParams = new RequestParams();
		generateParams(requestParams, method, headers, params, urls);

		// url stays empty when urls is null or empty or its first entry is null.
		String url = "";
		if (urls != null && urls.length > 0 && urls[0] != null) {
			url = urls[0];
		}
		MelleRelLog.d(TAG, "url="+url+" requestParams:" + requestParams.toString());
		final String tempUrl = "url="+url+" requestParams:" + requestParams.toString();
		
		// Retries are one fewer than the number of URLs: three addresses give two retries after
		// the first attempt.
		mHttpUtils.configRetryTimes(urls.length - 1);
		if (mHttpUtils != null) {
			mHandler = mHttpUtils.send(method.toHttpMethod(), url,
					requestParams, new RequestCallBack<JSONObject>() {
						@Override
						public void onCancelled() {
							super.onCancelled();
						}

						@Override
						public void onSuccess(JSONObject response) {
							org.json.JSONObject result = null;
							// Stores the address that finally answered, taken from the callback's
							// getRequestUrl.
							MelleRelUrlManager.getInstance().setLastUrl(getRequestUrl());
							MelleRelLog.d(TAG,"lastUrl=" + this.getRequestUrl() + " requestParamsForLog:" + requestParams.toString());
							if(response == null){
								MelleRelLog.d(TAG, "response=null");
								try {
									result = new org.json.JSONObject();
									result.put("status", ErrorCode.ERROR_HTTP_JSON);
									result.put("msg", LanguageManager.get().HTTP_RETURN_NOT_JSON_EMPTY_RESPONE);
									MelleRelLog.d(TAG, result.toString());
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
							}else{
								MelleRelLog.d(TAG, response.toString());
								
								try {
									result = new org.json.JSONObject(response
											.toString());
								} catch (JSONException e1) {
									try {
										result = new org.json.JSONObject();
										result.put("status", ErrorCode.ERROR_HTTP_JSON);
										result.put("msg", LanguageManager.get().HTTP_RETURN_NOT_JSON);
										MelleRelLog.d(TAG, result.toString());
									} catch (JSONException e2) {
										e2.printStackTrace();
									}
									e1.printStackTrace();
								}
							}
							if (callBack != null) {
								callBack.callBack(result);
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							try {
								// Records the last address tried before building the ERROR_HTTP
								// result.
								MelleRelUrlManager.getInstance().setLastUrl(getRequestUrl());
								MelleRelLog.d(TAG,"lastUrl=" + this.getRequestUrl() + " requestParamsForLog:" + requestParams.toString());
								
								org.json.JSONObject result = new org.json.JSONObject();
								result.put("status", ErrorCode.ERROR_HTTP);
								result.put("msg", error.getMessage()+msg+tempUrl);
								MelleRelLog.d(TAG, result.toString());
								if (callBack != null) {
									callBack.callBack(result);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					});
		} else {
			try {
				org.json.JSONObject result = new org.json.JSONObject();
				result.put("status", ErrorCode.ERROR_NOT_INIT_HTTP);
				result.put("msg", LanguageManager.get().HTTP_NOT_INIT);
				MelleRelLog.d(TAG, result.toString());
				if (callBack != null) {
					callBack.callBack(result);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the response as org.json; on any HTTP or conversion failure it returns an ERROR_HTTP
	 * object with the HTTP_ERROR message.
	 */
	public org.json.JSONObject sendSync(MelleRelHttpMethod method, String url,
			Map<String, String> headers, Map<String, String> params) {
		// The caller's map gets "data" set to the Base64 of the device data bytes, so params must
		// be non-null and writable. Because this happens before generateParams, "data" is included
		// in the signature when "sign_key" is present.
		params.put(
				"data",
				Base64.encode(MelleRelManager.getInstance().getDeviceData()
						.getBytes()));
		final RequestParams requestParams = new RequestParams();
		generateParams(requestParams, method, headers, params);

		JSONObject result = null;
		MelleRelLog.d(TAG, "url=" + url + " temp:" + requestParams.toString());

		if (mHttpUtils != null) {
			mHttpUtils.configRetryTimes(defaultRetryTimes);
			try {
				// An HttpException is only printed, leaving result null so the fallback below
				// applies.
				result = mHttpUtils.sendSync(method.toHttpMethod(), url,
						requestParams, JSONObject.class);
			} catch (HttpException e) {
				e.printStackTrace();
			}
		}
		if (result == null) {
			result = new JSONObject();
			result.put("status", ErrorCode.ERROR_HTTP);
			result.put("msg", LanguageManager.get().HTTP_ERROR);
		}
		MelleRelLog.d(TAG, result.toString());
		org.json.JSONObject jsonObject = null;
		try {
			// The library object is turned into org.json by reparsing its text.
			jsonObject = new org.json.JSONObject(result.toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		// Second fallback, used when the text could not be parsed as org.json.
		if (jsonObject == null) {
			try {
				jsonObject = new org.json.JSONObject();
				jsonObject.put("status", ErrorCode.ERROR_HTTP);
				jsonObject.put("msg", LanguageManager.get().HTTP_ERROR);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonObject;
	}

	/**
	 * Multi-URL form of the method above: it adds "data" the same way, starts at urls[0] and
	 * retries urls.length - 1 times.
	 */
	public org.json.JSONObject sendSync(MelleRelHttpMethod method,
			String[] urls, Map<String, String> headers,
			Map<String, String> params) {
		params.put(
				"data",
				Base64.encode(MelleRelManager.getInstance().getDeviceData()
						.getBytes()));

		final RequestParams requestParams = new RequestParams();
		generateParams(requestParams, method, headers, params, urls);

		String url = "";
		if (urls != null && urls.length > 0 && urls[0] != null) {
			url = urls[0];
		}

		JSONObject result = null;
		MelleRelLog.d(TAG, "url=" + url + " temp:" + requestParams.toString());

		if (mHttpUtils != null) {
			try {
				mHttpUtils.configRetryTimes(urls.length - 1);
				result = mHttpUtils.sendSync(method.toHttpMethod(), url,
						requestParams, JSONObject.class);
			} catch (HttpException e) {
				e.printStackTrace();
			}
		}
		if (result == null) {
			result = new JSONObject();
			result.put("status", ErrorCode.ERROR_HTTP);
			result.put("msg", LanguageManager.get().HTTP_ERROR);
		}
		MelleRelLog.d(TAG, result.toString());
		org.json.JSONObject jsonObject = null;
		try {
			jsonObject = new org.json.JSONObject(result.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		if (jsonObject == null) {
			try {
				jsonObject = new org.json.JSONObject();
				jsonObject.put("status", ErrorCode.ERROR_HTTP);
				jsonObject.put("msg", LanguageManager.get().HTTP_ERROR);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonObject;
	}

	/**
	 * Cancels the last async request, if any, and clears the handle so a second call does nothing.
	 */
	public void cancelHttp() {
		if (mHandler != null) {
			mHandler.cancel();
			mHandler = null;
		}
	}

	/**
	 * Each constant wraps the HTTP library's method of the same name; toHttpMethod hands it back
	 * when a request is sent.
	 */
	public enum MelleRelHttpMethod {
		GET(HttpRequest.HttpMethod.GET), POST(HttpRequest.HttpMethod.POST), PUT(HttpRequest.HttpMethod.PUT), HEAD(
				HttpRequest.HttpMethod.HEAD), MOVE(HttpRequest.HttpMethod.MOVE), COPY(HttpRequest.HttpMethod.COPY), DELETE(
				HttpRequest.HttpMethod.DELETE), OPTIONS(HttpRequest.HttpMethod.OPTIONS), TRACE(
				HttpRequest.HttpMethod.TRACE), CONNECT(HttpRequest.HttpMethod.CONNECT);

		private MelleRelHttpMethod(final HttpRequest.HttpMethod method) {
			this.method = method;
		}

		@Override
		public String toString() {
			// Delegates to the wrapped library method, so the text matches the library's name for
			// it.
			return this.method.toString();
		}

		public HttpRequest.HttpMethod toHttpMethod() {
			return this.method;
		}

		private HttpRequest.HttpMethod method;
	}

	/**
	 * Retry count for single-URL requests.
	 */
	private int defaultRetryTimes = 0;

	/**
	 * Registers each URL as a retry URL in array order, then adds headers and params as the
	 * four-argument overload does.
	 */
	private void generateParams(RequestParams requestParams,
			MelleRelHttpMethod method, Map<String, String> headers,
			Map<String, String> params, String[] urls) {
		if (urls != null && urls.length > 0) {
			for (int i = 0; i < urls.length; i++) {
				requestParams.addRetryUrl(urls[i]);
			}
		}
		generateParams(requestParams, method, headers, params);
	}

	/**
	 * Headers are copied as request headers. Params go into the query string for GET and into the
	 * body for every other method.
	 */
	private void generateParams(RequestParams requestParams,
			MelleRelHttpMethod method, Map<String, String> headers,
			Map<String, String> params) {
		if (headers != null && !headers.isEmpty()) {
			for (String key : headers.keySet()) {
				requestParams.addHeader(key, headers.get(key));
			}
		}

		if (params != null && !params.isEmpty()) {
			if (method.equals(MelleRelHttpMethod.GET)) {
				for (String key : params.keySet()) {
					// The "sign_key" entry is not sent itself; a "sign" value computed over the
					// whole map takes its place.
					if("sign_key".equals(key)){
						requestParams.addQueryStringParameter("sign", signParams(params));
					} else {
						requestParams.addQueryStringParameter(key,
								params.get(key));
					}
				}
			} else {
				for (String key : params.keySet()) {
					if("sign_key".equals(key)){
						requestParams.addBodyParameter("sign", signParams(params));
					} else {
						requestParams.addBodyParameter(key, params.get(key));
					}
				}
			}
		}
	}
	
	/**
	 * Builds the signature: entries sorted by key, joined as key=value with "&", "sign_key" left
	 * out, then MD5 of that string with the sign_key value appended. For {b=2, a=1, sign_key=K}
	 * this hashes "a=1&b=2K".
	 */
	private String signParams(Map<String, String> paramMap){
		List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(
				paramMap.entrySet());
		
		// Sorting by key makes the signature independent of the map's iteration order.
		Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
			@Override
			public int compare(Map.Entry<String, String> o1,
					Map.Entry<String, String> o2) {

				return o1.getKey().compareTo(o2.getKey());
			}
		});

		String paramStr = "";
		for (int i = 0; i < infoIds.size(); i++) {
			if(!"sign_key".equals(infoIds.get(i).getKey())){
				if (TextUtils.isEmpty(paramStr)) {
					paramStr += String.format("%s=%s",
							infoIds.get(i).getKey(),infoIds.get(i).getValue());
				} else {
					paramStr += String.format("&%s=%s",
							infoIds.get(i).getKey(),infoIds.get(i).getValue());
				}
			}
		}
		
		// With no entries other than "sign_key" the string stays empty and is returned as is,
		// without hashing.
		if(!TextUtils.isEmpty(paramStr)){
			paramStr = StringUtil.MD5(paramStr+paramMap.get("sign_key"));
		}
		
		return paramStr;
	}
}
