/*
 * Performs blocking HTTP GET and POST requests through URLConnection and returns the response
 * lines joined with no separators. httpSynRequest picks GET or POST from the method string on the
 * caller's thread. It turns an empty result into null, so a failure, an empty body and an unknown
 * method all yield null. httpAsynRequest runs the same dispatch in an AsyncTask on a shared pool
 * and hands the result to the callback.
 */
package com.mellerel.framework.adlog;

import android.os.AsyncTask;

import com.mellerel.framework.MelleRelManager;
import com.mellerel.operator.framework.util.HttpCallBack;
import com.mellerel.framework.util.MelleRelLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *	处理http请求的工具类
 */
public class LogHttpUtil {
	
	/**
	 * Method names are matched with case-sensitive equals, so "post" or "GET" match neither and
	 * produce null.
	 */
	public static String Post = "Post";
	public static String Get  = "Get";
	
	private static String sLogTag = MelleRelManager.class.getSimpleName();

	/**
	 * At most ten requests run at once; further tasks wait in the pool's queue.
	 */
	private static final ExecutorService sPool = Executors.newFixedThreadPool(10);
	
	/**
	 * 同步请求，需要启动线程，否则会造成阻塞
	 * @param method Post或者Get
	 * @param requestUrl
	 * @param param
	 * @param connectTime 连接及读取超时（单位：毫秒）
	 * @return
	 */
	public static String httpSynRequest(String method, String requestUrl, String param, int connectTime) {
		String response = null;
		
		if(method.equals(Get))
			response = callHttpGet(requestUrl, param, connectTime);
		else if(method.equals(Post))
			response = callHttpPost(requestUrl, param, connectTime);
		
		// Both helpers return "" on failure, so this makes an error look the same as an empty
		// reply.
		if(response==null || response.equals("")){
			response = null;
		}
		return response;
	}
	
	/**
	 *	异步请求，可直接调用
	 * @param method
	 * @param requestUrl
	 * @param param
	 * @param connectTime
	 * @param callBack
	 */
	public static void httpAsynRequest(String method, String requestUrl, String param, int connectTime, HttpCallBack callBack){

		// connectTime is kept on the task because AsyncTask's varargs carry only the three
		// strings.
		HttpTask task = new HttpTask(callBack, connectTime);
		// Every request shares one ten-thread pool.
		task.executeOnExecutor(sPool, method, requestUrl, param);
	}
	
	static class HttpTask extends AsyncTask<String, String, String> {

		HttpCallBack callback;
		int connectTime;
		 
		public HttpTask(HttpCallBack callBack, int connectTime){
			super();
			this.callback = callBack;
			this.connectTime = connectTime;
		}
		@Override
		protected String doInBackground(String... params) {
			// The order method, URL, param must match the arguments passed to executeOnExecutor.
			String method = params[0];
			String requestUrl = params[1];
			String param = params[2];
			
			MelleRelLog.d(sLogTag, "HttpTask： url="+requestUrl+"?"+param);
			
			String response = null;
			if(method.equals(Get))
				response = callHttpGet(requestUrl, param, connectTime);
			else if(method.equals(Post))
				response = callHttpPost(requestUrl, param, connectTime);
			
			// This mirrors httpSynRequest, so the callback gets null for an error or an empty
			// body.
			if(response==null || response.equals("")){
				response = null;
			}
			return response;
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// AsyncTask runs onPostExecute on the main thread, so the callback can touch the UI.
			callback.httpCallBack(result);
		}
	}

	
    /**
     * Post方式请求
     * @param url 请求的url
     * @param param 请求时需要携带的参数，形式“name=xxx&pwd=xxx”
     * @param connectTime 连接及读取超时
     * @return 响应内容，实在不能响应就返回“”
     */
    public static final String callHttpPost(String url, String param, int connectTime ) {     
        PrintWriter out = null;
        BufferedReader in = null;
        String result = "";

        try {
	            // Any exception from here on is caught below. Lines read before a read timeout
	            // stay in result, so a partial body can be returned.
	            URL realUrl = new URL(url);
	            // 打开和URL之间的连接
	            URLConnection conn = realUrl.openConnection();
	            // 设置通用的请求属性
	            conn.setConnectTimeout(connectTime);
	            // connectTime is in milliseconds for both limits; URLConnection treats 0 as no
	            // timeout.
	            conn.setReadTimeout(connectTime);
	
	            conn.setRequestProperty("accept", "*/*");
	            conn.setRequestProperty("connection", "Keep-Alive");
	            conn.setRequestProperty("user-agent",
	                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
	            // 发送POST请求必须设置如下两行
	            conn.setDoOutput(true);
	            // setDoOutput(true) is required before getOutputStream; on an HTTP connection it
	            // also turns the request into a POST.
	            conn.setDoInput(true);
	            // 获取URLConnection对象对应的输出流
	            out = new PrintWriter(conn.getOutputStream());
	            // 发送请求参数
	            out.print(param);
	            // flush输出流的缓冲
	            out.flush();
	            // 定义BufferedReader输入流来读取URL的响应
	            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));

	            String line;
	            // readLine strips line terminators, so a reply "a\nb" comes back as "ab".
	            while ((line = in.readLine()) != null) {
	                result += line;
	            }
        } catch (Exception e) {
        		e.printStackTrace();
        } finally { 	
	            // Both streams are closed even after a failure; out is closed first.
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
     * Get方式请求
     * @param url 请求的url
     * @param param 请求时需要携带的参数，形式“name=xxx&pwd=xxx”
     * @param connectTime 连接及读取超时
     * @return 响应内容，实在不能响应就返回“”
     */
    public static final String callHttpGet(String url, String param, int connectTime) {
        // param is appended as given with no encoding; a null param becomes the literal text
        // "null".
        String urlNameString = url + "?" + param;
        MelleRelLog.d(sLogTag, "HttpTask： url="+urlNameString);
        
        URL realUrl = null;
        try {
            realUrl = new URL(urlNameString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A malformed URL ends the call before any connection is attempted.
            return "";
        }

        // 打开和URL之间的连接
        URLConnection connection = null;
        try {
            connection = realUrl.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (connection == null) {
            MelleRelLog.d(sLogTag, "callHttpGet： connection is null");
            return "";
        }

        connection.setConnectTimeout(connectTime);
        connection.setReadTimeout(connectTime);

        // 设置通用的请求属性
        connection.setRequestProperty("accept", "*/*");
        connection.setRequestProperty("connection", "Keep-Alive");
        connection.setRequestProperty("user-agent",
                "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

        // 建立实际的连接
        try {
            // A failed connect is only logged; getInputStream then fails as well, leaving in null
            // and the result "".
            connection.connect();
            MelleRelLog.d(sLogTag, "callHttpGet： "+ connection.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 定义BufferedReader输入流来读取URL的响应
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(
                    connection.getInputStream()));
        } catch (IOException e) {
            e.printStackTrace();
        }

        String result = "";
        String line;
        // in stays null when the stream could not be opened, and the method returns "".
        if (in != null) {
            try {
                while ((line = in.readLine()) != null) {
                    result += line;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
