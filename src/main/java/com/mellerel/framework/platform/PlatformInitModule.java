/*
 * Loads the OS config file at startup and spreads its contents into the config singletons before
 * the platform is started. The file is parsed as JSON and its "data" object supplies a login SDK
 * object, an array of payment SDK objects and a game id. These are stored in LoginSdk, PaySdk,
 * SdkConfig and PlatformConfig. The platform manager is then started with the stored activity or
 * with the application context. setActivity must run before a non-application init, because that
 * path passes the stored activity.
 */
package com.mellerel.framework.platform;

import android.app.Activity;
import android.content.Context;

import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.MelleRelPublicVariables;
import com.mellerel.operator.framework.data.LoginSdk;
import com.mellerel.operator.framework.data.PaySdk;
import com.mellerel.operator.framework.data.PlatformConfig;
import com.mellerel.operator.framework.data.SdkConfig;
import com.mellerel.framework.util.FileUtil;
import com.mellerel.framework.util.StringUtil;
import com.mellerel.framework.util.MelleRelLog;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformInitModule {
	/**
	 * Log tag; it uses the simple class name, unlike the full name used in MelleRelComImpl.
	 */
	private static String sLogTag = PlatformInitModule.class.getSimpleName();
    /**
     * Activity kept for the non-application init path; it stays null until setActivity is called.
     */
    private static Activity mActivity=null;
    
	static public void setActivity(Activity mActivity) {
		MelleRelLog.d(sLogTag, "setActivity");
	    PlatformInitModule.mActivity=mActivity;
		
		
	}
	/**
	 * Runs synchronously: it reads the debug flag, then loads and applies the config file;
	 * isApplication decides how the platform manager is started.
	 */
	public static void init(Context p_Context, boolean isApplication) {
		Boolean serviceDebugMode;
		MelleRelLog.d(sLogTag, "init: 获取servicedebugmode参数");
            // The flag is true only when the stored string is exactly "true" (case-sensitive);
            // when the value is not set, it defaults to "false".
            serviceDebugMode = PlatformConfig.getInstance().getData(MelleRelPublicVariables.SERVICE_DEBUG_MODE,"false").equals("true");
            MelleRelLog.d(sLogTag, "init serviceDebugMode= " + serviceDebugMode);
         MelleRelLog.d(sLogTag, "init: 从本地读取参数,调用getOSConfigFromFile");
            getOSConfigFromFile(MelleRelPublicVariables.OS_CONFIG, isApplication);
	
		
	}
	/**
	 * Each section is parsed in its own try block, so one missing section leaves only its own
	 * variable null and the remaining steps still run.
	 */
	private static void getOSConfigFromFile(String fileName,boolean isApplication) {
		MelleRelLog.d(sLogTag, "getOSConfigFromFile");
		String result = null;
		MelleRelLog.d(sLogTag, "getOSConfigFromFile: readFileToString");
		// The file is read through MelleRelManager's context, not the context passed to init.
		result= FileUtil.readFileToString(MelleRelManager.getInstance().getContext(), fileName);
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: readFileToString before decode, result=" + result);
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: readFileToString after decode result=" + result);
		JSONObject loginSdk = null;
		JSONArray paySdk = null;
		JSONObject jsonObj = null;
		JSONObject data = null;
		MelleRelLog.d(sLogTag, "getOSConfigFromFile: 开始解析json数据，获取data");
		try {
			jsonObj = new JSONObject(result);
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: json result : jsonObj=" + jsonObj.toString());
			// If parsing fails here, data stays null; the data.get calls below then throw
			// NullPointerException, which their Exception catches absorb, leaving loginSdk and
			// paySdk null and the game id unset.
			data=jsonObj.getJSONObject("data");
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: json result :data=" + data.toString());
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: 解析json数据成功，获取到data");
		} catch (Exception e) {
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: 解析json数据失败");
			e.printStackTrace();
		}
		try {
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: 开始解析data，获取登录数据");
			// getJSONObject throws if the key is missing or its value is not a JSON object.
			loginSdk=data.getJSONObject(MelleRelPublicVariables.LOGIN_SDK_NAME);
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: json result :loginSdk=" + loginSdk.toString());
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: 解析data，获取登录数据成功");
		} catch (Exception e) {
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: json result :loginSdk=null data里面没有loginSDK参数");
			e.printStackTrace();
		}
		try {
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: 开始解析data，获取支付数据");
			// The payment section must be a JSON array; a single object under this key fails and
			// leaves paySdk null.
			paySdk=data.getJSONArray(MelleRelPublicVariables.PAYMENT_SDK_NAME);
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: json result :paySdk=" + paySdk.toString());
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: 解析data，获取支付数据成功");
		} catch (Exception e) {
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: json result :paySdk=null data里面没有paySdk参数");
			e.printStackTrace();
		}
		MelleRelLog.d(sLogTag, "getOSConfigFromFile: 开始设置登录参数");
		// Login data is applied before payment data, so EXT values from payment entries overwrite
		// the ones set from login data.
		PlatformInitModule.setLoginSdkData(loginSdk);
		MelleRelLog.d(sLogTag, "getOSConfigFromFile: 开始设置支付参数"); 
		PlatformInitModule.setPaySdkData(paySdk);
		try {
		    // A missing game id is logged and leaves any earlier PlatformConfig value in place.
		    PlatformConfig.getInstance().setData(MelleRelPublicVariables.GAME_ID, data.getString(MelleRelPublicVariables.GAME_ID));
		} catch (Exception e) { 
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: data里面没有game_id参数");
			e.printStackTrace();
		}
		// 执行初始化
		MelleRelLog.d(sLogTag, "getOSConfigFromFile: 开始初始化platform");
		MelleRelLog.e(sLogTag," PlatformConfig , " + PlatformConfig.getInstance().getData(MelleRelPublicVariables.OSDK_CONFIG_ID, "0"));
			// A non-application init calls init with the stored activity and singleLogin true; an
			// application init calls attachBaseContext with the manager's context instead.
			if(!isApplication){
				// ui context
				MelleRelPlatformManager.getInstance().init(mActivity,true);
			}else{
				// application context + attachBaseContext
				MelleRelPlatformManager.getInstance().attachBaseContext(MelleRelManager.getInstance().getContext());
			}
	}
	/*
	 * 对LoginSdk数据的解析和设置
	 */
	private static void setLoginSdkData(JSONObject loginSdk){
		// Flattens the login JSON to a string map and stores it, then copies the four EXT keys
		// into PlatformConfig.
		MelleRelLog.d(sLogTag, "setLoginSdkData");
		// With no login data nothing is stored, and earlier singleton contents are left as they
		// were.
		if (loginSdk == null){
			MelleRelLog.d(sLogTag, "setLoginSdkData: loginSdk == null");
		} else {
			try {
				MelleRelLog.d(sLogTag, "setLoginSdkData: loginSdk,json转换成map");
				Map<String, String> map = StringUtil.jsonToMap(loginSdk);							
				LoginSdk.getInstance().setMap(map);
				MelleRelLog.d(sLogTag, "setSdkConfigData : setLoginSdkData="+loginSdk.toString());
				// The same map is also registered in SdkConfig under the entry's own SDK_ID value.
				SdkConfig.getInstance().setMap(map, map.get(MelleRelPublicVariables.SDK_ID));
				MelleRelLog.d(sLogTag, "setLoginSdkData: 设置登录参数成功");
				MelleRelLog.d(sLogTag, "setLoginSdkData: platform里面传入自定义参数");
				// Each EXT key is written even when absent, using the default "", so login data
				// replaces any earlier EXT value with "".
				String ext = LoginSdk.getInstance().getData(MelleRelPublicVariables.EXT, "");
				PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT, ext);
				String ext2 = LoginSdk.getInstance().getData(MelleRelPublicVariables.EXT2, "");
				PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT2, ext2);
				String ext3 = LoginSdk.getInstance().getData(MelleRelPublicVariables.EXT3, "");
				PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT3, ext3);
				String ext4 = LoginSdk.getInstance().getData(MelleRelPublicVariables.EXT4, "");
				PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT4, ext4);
			} catch (Exception e) {
				MelleRelLog.d(sLogTag, "setLoginSdkData: 设置登录参数失败");
				e.printStackTrace();
			}
		}
	}
	/**
	 * Applies each payment entry on its own; an entry that fails is logged and skipped, and the
	 * loop goes on to the next one.
	 */
	private static void setPaySdkData(JSONArray paySdkArray){
		MelleRelLog.d(sLogTag, "setPaySdkData");
		if (paySdkArray == null){
			MelleRelLog.d(sLogTag, "setPaySdkData: paySdkArray == null");
		} else {
			MelleRelLog.d(sLogTag, "setPaySdkData: 开始循环设置PaySdk");
			for (int i = 0, size = paySdkArray.length(); i < size; i++) {
				try {
					JSONObject paySdk = paySdkArray.getJSONObject(i);
					MelleRelLog.d(sLogTag, "setPaySdkData : paySdk="+paySdk.toString());
					Map<String, String> map = StringUtil.jsonToMap(paySdk);
					// Each entry is registered in PaySdk and SdkConfig under its own SDK_ID value.
					PaySdk.getInstance().setMap(map, map.get(MelleRelPublicVariables.SDK_ID));
					MelleRelLog.d(sLogTag, "setPaySdkData : SdkConfigData="+paySdk.toString());
					SdkConfig.getInstance().setMap(map, map.get(MelleRelPublicVariables.SDK_ID));
					MelleRelLog.d(sLogTag, "setPaySdkData: 第"+i+"次设置成功");
					MelleRelLog.d(sLogTag, "setPaySdkData: platform里面传入自定义参数");
					// Only keys present in the entry are written, so the last entry that has a key
					// wins; for example, if entry 0 has EXT "a" and entry 1 has "b",
					// PlatformConfig ends with "b", and an entry without EXT keeps the earlier
					// value.
					if (map.containsKey(MelleRelPublicVariables.EXT)) {
						String ext = map.get(MelleRelPublicVariables.EXT);				
						PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT, ext);
					}
					if (map.containsKey(MelleRelPublicVariables.EXT2)) {
						String ext = map.get(MelleRelPublicVariables.EXT2);				
						PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT2, ext);
					}
					if (map.containsKey(MelleRelPublicVariables.EXT3)) {
						String ext = map.get(MelleRelPublicVariables.EXT3);				
						PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT3, ext);
					}
					if (map.containsKey(MelleRelPublicVariables.EXT4)) {
						String ext = map.get(MelleRelPublicVariables.EXT4);				
						PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT4, ext);
					}
				} catch (JSONException e) {
					// A JSONException means the element at this index is not a JSON object; any
					// other exception is logged separately below.
					MelleRelLog.d(sLogTag, "setPaySdkData: 第"+i+"次循环设置出JSONException错");
					e.printStackTrace();
				} catch (Exception e) {
					MelleRelLog.d(sLogTag, "setPaySdkData: 第"+i+"次循环设置出Exception错");
					e.printStackTrace();
				}
			}
		}
	}

}
