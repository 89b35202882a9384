/*
 * Static helpers that build the requests the platform code sends to its backend and turn the
 * replies into callback results. loginVerify, getOrderId and notifyHttp each fill a string map of
 * form fields and POST it through MelleRelHttpApi. When the reply arrives, they read "status" and
 * "msg" (or "orderId") from the JSON and pass them to the caller's callback, using an ErrorCode
 * value if parsing fails. generateTokenEx builds a token locally, with no request. Device data,
 * channel id and the activity come from the MelleRelManager singleton, and config values come from
 * PlatformConfig.
 */
package com.mellerel.framework.platform;

import com.mellerel.framework.ErrorCode;
import com.mellerel.framework.IHttpRequestJsonCallBack;
import com.mellerel.framework.MelleRelHttpApi;
import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.MelleRelPublicVariables;
import com.mellerel.framework.MelleRelUrlManager;
import com.mellerel.operator.framework.data.PlatformConfig;
import com.mellerel.framework.util.ProgressBarUtil;
import com.mellerel.framework.util.StringUtil;
import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.framework.util.UesBase64;
import com.mellerel.framework.util.UesUtils;
import com.mellerel.operator.framework.platform.IGetOrderIdCallBack;
import com.elvano.android.framework.CryptUtils;

import java.io.ByteArrayOutputStream;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * used by MelleRelPlatformTemplate implementation to make some common network operation
 */
public class MelleRelComImpl {

	/**
	 * Full class name, used as the tag for every log line in this class.
	 */
	private static final String sLogTag = MelleRelComImpl.class.getName();
	
	
	/**
	 * Builds the token in two steps. First the token's bytes are RSA-encrypted with the public key
	 * from MelleRelPublicVariables, block by block, and the ciphertext is Base64-encoded. That
	 * result is then joined with the config id, the channel id and the Unix time in seconds using
	 * "&", and the whole string is Base64-encoded again.
	 */
	public static String generateTokenEx(String token) {
		
		MelleRelLog.d(sLogTag, "generateTokenEx");
		PublicKey publicKey = UesUtils.getPublicKeyFromBase64String(MelleRelPublicVariables.PUBLIC_KEY);
		String encrypedToken;
		try {
			// Length is counted in UTF-8 bytes, not chars, so text with multibyte characters is
			// split by its encoded size.
			int len = token.getBytes("UTF-8").length;
			int offSet=0;
			// Each RSA call takes at most this many input bytes; for example, a 600-byte token is
			// encrypted as blocks of 245, 245 and 110 bytes, at offsets 0, 245 and 490.
			int MAX_ENCRYPT_BLOCK = 245;
			byte[] cache;
			int i=0;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// RSA encrypt in blocks of at most MAX_ENCRYPT_BLOCK
			while (len - offSet > 0) {
				if (len - offSet > MAX_ENCRYPT_BLOCK) {  
					cache = UesUtils.encryptRSAEx(token.getBytes("UTF-8"), offSet, MAX_ENCRYPT_BLOCK, publicKey);  
					} else {  
						cache = UesUtils.encryptRSAEx(token.getBytes("UTF-8"), offSet, len
								- offSet, publicKey);  
				}  
				out.write(cache, 0, cache.length); 
				i++; 
				// The offset comes from the block count rather than from the size of the
				// ciphertext, so it stays in input bytes; this works because every block except
				// the last is exactly MAX_ENCRYPT_BLOCK long.
				offSet = i * MAX_ENCRYPT_BLOCK;
			}  
			// The ciphertext blocks are joined in order into one byte array before Base64, so the
			// decrypting side must split the result by cipher block size.
			byte[] encryptedData = out.toByteArray();  
			out.close();
			encrypedToken=UesBase64.encode(encryptedData);
			MelleRelLog.d(sLogTag, "encryptedKey generated");
		} catch (Exception e) {
		MelleRelLog.d(sLogTag, e.getStackTrace().toString());
		// Any failure returns an empty string rather than null, so callers must check for
		// emptiness.
		return "";
		}
		// The config id falls back to FRAMEWORK_OSDK_CONFIG_ID when it is not set; the time is
		// whole seconds, so 12345678 ms becomes 12345.
		token=StringUtil.toBase64fromString(encrypedToken+"&"+PlatformConfig.getInstance().getData(MelleRelPublicVariables.OSDK_CONFIG_ID,MelleRelPublicVariables.FRAMEWORK_OSDK_CONFIG_ID) +"&"+ 
				MelleRelManager.getInstance().getChannelId()+ 
				"&"+System.currentTimeMillis()/1000);
		MelleRelLog.d(sLogTag, "token generated");
		return token;
		
	}
	
	/**
	 * login verify
	 * @param uid
	 * @param token
	 * @param callBack
	 */
	public static void loginVerify(String uid, final String token, final IVerifyCallBack callBack) {
		
		// When single type is off, no request is made. A reply with status 1 and user_id (empty if
		// uid is null) is built and passed at once with ErrorCode.SUCCESS, so callBack must not be
		// null on this path.
		if (!MelleRelManager.getInstance().getSingleType()) {
			JSONObject result = new JSONObject();
			try {
				result.put("status", 1);
				result.put("user_id", uid == null ? "" : uid);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			callBack.callBack(ErrorCode.SUCCESS, result.toString());
		}
		else {
			MelleRelLog.d(sLogTag, "loginVerify: 打开progressBar");
			// The progress bar shown here is hidden only inside the HTTP callback below.
			ProgressBarUtil.showProgressBar(MelleRelManager.getInstance().getActivity()); 
			
			String[] urls = null;
			Map<String, String> loginParam = null;
			MelleRelLog.d(sLogTag, "loginVerify: 开始拼接http参数");
			loginParam = new HashMap<String, String>();
			loginParam.put("user_id", uid);
			loginParam.put("token", token);
			// Device data is sent Base64-encoded in the "data" field, using the platform default
			// charset for getBytes.
			loginParam.put("data", CryptUtils.base64Encode(MelleRelManager.getInstance().getDeviceData().getBytes()));
		
			// Only the key names are logged, so the token value stays out of the log.
			MelleRelLog.d(sLogTag, "loginParam="+loginParam.keySet().toString());
			urls = MelleRelUrlManager.getInstance().getLoginVerifyUrls();
			MelleRelLog.d(sLogTag, "loginVerify: 拼接完毕，开始http请求");
			
			new MelleRelHttpApi().send(MelleRelHttpApi.MelleRelHttpMethod.POST, urls, loginParam, new IHttpRequestJsonCallBack() {
	            @Override
	            public void callBack(JSONObject jsonObj) {
	            	MelleRelLog.d(sLogTag, "loginVerify: http回调");
					int status;
					String msg;
					try {
						MelleRelLog.d(sLogTag, "loginVerify: 开始解析static msg");
						// Both "status" and "msg" must be present; if either is missing or has the
						// wrong type, the status becomes LOGIN_VERIFY_JSON_ERROR and the message
						// is the exception text.
						status=jsonObj.getInt("status");
						msg=jsonObj.getString("msg");
					} catch (Exception e) {
						e.printStackTrace();
						msg=e.getMessage();
						MelleRelLog.d(sLogTag, "loginVerify: 登录验证失败");
						status = ErrorCode.LOGIN_VERIFY_JSON_ERROR;
					}
					// On success the caller gets the whole response JSON as text instead of just
					// "msg".
					if (status == ErrorCode.SUCCESS) {
						msg = jsonObj.toString();
						MelleRelLog.d(sLogTag, "loginVerify: 登录验证成功");
					}
					
					if (callBack != null) {
						MelleRelLog.d(sLogTag, "loginVerify: 开始调用httpcallback");
						callBack.callBack(status, msg);
					}
					MelleRelLog.d(sLogTag, "loginVerify: 关闭progressBar");
					// The bar is hidden after the caller's callback returns, so it stays visible
					// while the caller handles the result.
					ProgressBarUtil.hideProgressBar(MelleRelManager.getInstance().getActivity());
	            }
	        });
			
		}
		
	}
	
	/**
	 * get orderId
	 * @param amount
	 * @param userId
	 * @param callBack
	 */
	public static void getOrderId(
			int amount, 
			String userId,
			String paymentSdkId,
			String serverId,
			String deviceId,
			String productId, 
			String productName,
			String roleId,
			String time,
			String customData,
			final IGetOrderIdCallBack callBack) {
		
	    // Builds the order-creation form and POSTs it to the order-id URL list; the reply is
	    // handed to callBack as (status, msg, orderId).
	    String[] urls = null;
		Map<String, String> payParam = null;
		MelleRelLog.d(sLogTag, "getOrderId");
			MelleRelLog.d(sLogTag, "getOrderId: 开始拼接http参数");
			payParam = new HashMap<String, String>();
			payParam.put("user_id", userId);
			// Here the config id defaults to "0", unlike the framework default used in
			// generateTokenEx.
			payParam.put(MelleRelPublicVariables.OSDK_CONFIG_ID, PlatformConfig.getInstance().getData(MelleRelPublicVariables.OSDK_CONFIG_ID, "0"));
			payParam.put("payment_sdk_id", paymentSdkId);
			// An empty serverId is sent as "1"; a null serverId throws here, before any request is
			// made.
			payParam.put("server_id", serverId.isEmpty() ? "1":serverId);
			payParam.put("amount", String.valueOf(amount));
			payParam.put("device_id",deviceId);
			// The form version is fixed at "1.0" for every request.
			payParam.put("version", "1.0");
			payParam.put("product_id", productId);
			payParam.put("product_name", productName);
			payParam.put("game_role_id", roleId);
			payParam.put("time", time);
			payParam.put("custom_data", customData);
			payParam.put("data", CryptUtils.base64Encode(MelleRelManager.getInstance().getDeviceData().getBytes()));
	
			MelleRelLog.d(sLogTag, "payParam="+payParam.toString());
			urls = MelleRelUrlManager.getInstance().getOrderIDUrls();
			MelleRelLog.d(sLogTag, "getOrderId: 拼接http参数结束，开始http请求");
			
		new MelleRelHttpApi().send(MelleRelHttpApi.MelleRelHttpMethod.POST, urls, payParam, new IHttpRequestJsonCallBack() {
            @Override
            public void callBack(JSONObject jsonObj) {
				MelleRelLog.d(sLogTag, "getOrderId: http回调");
				String orderId = "";
				String msg = "";
				int status;
				try {
					MelleRelLog.d(sLogTag, "getOrderId: 开始解析static msg orderid");
					// Which field is read depends on the status: on success only "orderId" is read
					// and msg stays "", otherwise only "msg" is read and orderId stays "".
					status = jsonObj.getInt("status");
					if (status != ErrorCode.SUCCESS){
						MelleRelLog.d(sLogTag, "getOrderId: 获取订单号失败");
						msg = jsonObj.getString("msg");
					} else {
						orderId = jsonObj.getString("orderId");
					}
				}catch (JSONException e) {
					e.printStackTrace();
					MelleRelLog.d(sLogTag, "getOrderId: 解析崩溃获取订单号失败");
					// A missing field or one of the wrong type gives GET_ORDER_ID_JSON_ERROR with
					// the exception text, and orderId stays "".
					status = ErrorCode.GET_ORDER_ID_JSON_ERROR;
					msg = e.getMessage();
				}
				MelleRelLog.d(sLogTag, "json result :" + jsonObj.toString() + ",status=" + status + ", msg=" + msg);

				
				// With a null callback the result is only logged.
				if (callBack != null) {
					MelleRelLog.d(sLogTag, "getOrderId: http回调");
					callBack.callBack(status, msg, orderId);
				}
            }
        });
		
	}
	/**
	 * POSTs a payment notification with sign_key to one caller-given URL and reports (status, msg)
	 * as loginVerify does, but without a progress bar; parse failures give ErrorCode.NOTIFY_ERROR.
	 */
	public static void notifyHttp(
			String url,
			String amount,
			String userId,
			String productId,
			String orderID,
			String signKey,
			String roleId,
			String currency,
			final INotifyHttpHttpCallBack callBack) {
		
		Map<String, String> payParam = null;
			payParam = new HashMap<String, String>();
			payParam.put("order_id", orderID);
			payParam.put("user_id", userId);
			payParam.put("role_id", roleId);
			payParam.put("amount", amount);
			payParam.put("product_id", productId);
			// currency must not be null, since isEmpty is called on it.
			payParam.put("currency", currency.isEmpty() ? "" : currency);
			payParam.put("sign_key", signKey);
	
			MelleRelLog.d(sLogTag, "payParam="+payParam.toString());
		// This overload of send takes a single URL, unlike the URL arrays used by the other
		// requests.
		new MelleRelHttpApi().send(MelleRelHttpApi.MelleRelHttpMethod.POST, url, payParam, new IHttpRequestJsonCallBack() {
            @Override
            public void callBack(JSONObject jsonObj) {
            	MelleRelLog.d(sLogTag, "getNotify: http回调");
            	int status;
				String msg;
				try {
					MelleRelLog.d(sLogTag, "getNotify: 开始解析static msg");
					status = jsonObj.getInt("status");
					msg = jsonObj.getString("msg");
				}catch (JSONException e) {
					e.printStackTrace();
					MelleRelLog.d(sLogTag, "getNotify: 解析崩溃发送失败");
					status = ErrorCode.NOTIFY_ERROR;
					
					msg = e.getMessage();
				}
				MelleRelLog.d(sLogTag, "json result :" + jsonObj.toString() + ",status=" + status + ", msg=" + msg);
				if (callBack != null) {
					MelleRelLog.d(sLogTag, "getNotify: http回调");
					callBack.callBack(status,msg);
					
				}
            }
        });
	}
		
}
