/*
 * Sends blocking HTTP GET and POST requests through URLConnection and returns the response as one
 * string. httpSynRequest picks GET or POST by name on the caller's thread. httpAsynRequest wraps
 * the same choice in an AsyncTask that runs on a shared thread pool and hands the result to an
 * HttpCallBack. The two low-level methods report failures as an empty string. Both entry points
 * turn that empty string into null, so callers see null for failure.
 */
package com.elvano.singlesdk.util;

import android.os.AsyncTask;
import android.util.Log;

import com.elvano.singlesdk.callback.HttpCallBack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtil {

	/**
	 * The pool has a fixed size, so an eleventh concurrent request waits until a thread is free.
	 */
	private static final ExecutorService sPool = Executors.newFixedThreadPool(10);

	/**
	 * Methods are matched with case-sensitive equals, so "post" or "GET" selects neither branch.
	 */
	public static String Post = "Post";
	public static String Get = "Get";

	/**
	 * 同步请求网络 method = "Post" "Get" connectTime = 毫秒
	 * */
	public static String httpSynRequest(String method, String url,
			String param, int connectTime) {
		// Any other method name leaves response null.
		String response = null;
		if (method.equals(Get)) {
			response = callHttpGet(url, param, connectTime);
		} else if (method.equals(Post)) {
			response = callHttpPost(url, param, connectTime);
		}
		if (response == null || response.equals("")) {
			return null;
		}

		return response;
	}

	/**
	 * 异步请求网络 method = "Post" "Get" connectTime = 毫秒
	 * */
	public static void httpAsynRequest(String method, String url,
			String param, int connectTime, HttpCallBack httpCallBack) {
		Log.e("SingleSDK", "httpAsynRequest");
		// connectTime is stored in the task. method, url and param are passed as params in that
		// order, and doInBackground reads them back by index.
		HttpTask httpTask = new HttpTask(httpCallBack, connectTime);
		// Every call shares one pool of ten threads.
		httpTask.executeOnExecutor(sPool, method,
				url, param);

	}

	// 异步请求网络自定义类
	static class HttpTask extends AsyncTask<String, String, String> {
		HttpCallBack callback;
		int connectTime;

		public HttpTask(HttpCallBack callback, int connectTime) {
			this.callback = callback;
			this.connectTime = connectTime;
		}

		@Override
		protected String doInBackground(String... params) {

			// Runs on a pool thread and repeats the choice made in httpSynRequest, including
			// mapping an empty body to null.
			String method = params[0];
			String url = params[1];
			String param = params[2];

			Log.d("SingleSDK", "HttpTask： url=" + url + "?" + param);
			String response = null;
			if (method.equals(Get)) {
				response = callHttpGet(url, param, connectTime);
			} else if (method.equals(Post)) {
				response = callHttpPost(url, param, connectTime);
			}
			if (response == null || response.equals("")) {
				return null;
			}
			return response;
		}

		// 执行完doInbackground后到
		@Override
		protected void onPostExecute(String response) {
			super.onPostExecute(response);
			// onPostExecute runs on the main thread, and response may be null here, so the
			// callback must handle null.
			this.callback.httpCallBack(response);
		}

	}

	/**
	 * 发送POST请求
	 * 
	 * @param url
	 *            目的地址
	 * @param param
	 *            请求参数，请求参数应该是 name1=value1&name2=value2 的形式。
	 * @return 所代表远程资源的响应结果
	 */
	public static final String callHttpPost(String url, String param,
			int connectTime) {
		// Exceptions are printed and swallowed, so the method returns whatever lines were read
		// before the failure, often an empty string.
		PrintWriter out = null;
		BufferedReader in = null;
		String result = "";
		try {
			URL realUrl = new URL(url);
			// 打开和URL之间的连接
			URLConnection conn = realUrl.openConnection();
			// The same millisecond value limits both connecting and reading. For example, 5000
			// allows up to 5 s to connect and up to 5 s for each read.
			conn.setConnectTimeout(connectTime);
			conn.setReadTimeout(connectTime);
			// 设置通用的请求属性
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setRequestProperty("user-agent",
					"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
			// 发送POST请求必须设置如下两行
			conn.setDoOutput(true);
			conn.setDoInput(true);
			// 获取URLConnection对象对应的输出流
			out = new PrintWriter(conn.getOutputStream());
			// 发送请求参数
			out.print(param);
			// flush输出流的缓冲
			out.flush();
			// 定义BufferedReader输入流来读取URL的响应
			in = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));

			String line;
			while ((line = in.readLine()) != null) {
				// Lines are joined without separators, so a body of "a\nb" comes back as "ab".
				result += line;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 使用finally块来关闭输出流、输入流
		finally {
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 发送GET请求
	 * 
	 * @param url
	 * @param param
	 * @param connectTime
	 * @return
	 * */
	public static final String callHttpGet(String url, String param,
			int connectTime) {

		// The query always follows a "?", so an empty param gives "url?".
		StringBuffer sb = new StringBuffer();
		sb.append(url);
		sb.append("?");
		sb.append(param);
		String urlNameString = sb.toString();
		Log.d("SingleSDK", "HttpTask： url=" + urlNameString);
		URL realUrl = null;
		try {

			realUrl = new URL(urlNameString);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			// Returns an empty string rather than null; httpSynRequest and HttpTask convert it to
			// null.
			return "";
		}

		URLConnection connection = null;
		try {
			// 打开和URL之间的连接
			connection = realUrl.openConnection();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (connection == null) {
			Log.d("SingleSDK", "callHttpGet： connection is null");
			return "";
		}
		connection.setConnectTimeout(connectTime);
		connection.setReadTimeout(connectTime);
		// 设置通用的请求属性
		connection.setRequestProperty("accept", "*/*");
		connection.setRequestProperty("connection", "Keep-Alive");
		connection.setRequestProperty("user-agent",
				"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

		// A failed connect is only printed. getInputStream below connects again if needed. If that
		// also fails, in stays null and the result stays empty.
		try {
			// 建立实际的连接
			connection.connect();
			Log.d("SingleSDK", "callHttpGet： " + connection.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 定义 BufferedReader输入流来读取URL的响应
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
		} catch (IOException e) {
			e.printStackTrace();
		}

		String result = "";
		try {
			if (in != null) {
				String line;
				while ((line = in.readLine()) != null) {
					result += line;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

}
