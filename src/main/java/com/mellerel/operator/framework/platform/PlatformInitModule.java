/*
 * Loads the bundled OS config file, splits its JSON into login and payment SDK entries, and fills
 * the LoginSdk, PaySdk, SdkConfig and PlatformConfig singletons before starting
 * MelleRelPlatformManager. init reads the file through getOSConfigFromFile, which parses the
 * top-level data object, hands the login object and payment array to their setters, stores the
 * game id, and then initializes the platform. It uses the saved activity, or attachBaseContext
 * when running inside the application. setActivity must run before init when isInApplication is
 * false, because the stored activity is what gets passed on. Each parse step fails on its own, so
 * a bad file still reaches platform start-up with empty data.
 */
package com.mellerel.operator.framework.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.operator.framework.MelleRelManager;
import com.mellerel.operator.framework.MelleRelPublicVariables;
import com.mellerel.operator.framework.data.LoginSdk;
import com.mellerel.operator.framework.data.PaySdk;
import com.mellerel.operator.framework.data.PlatformConfig;
import com.mellerel.operator.framework.data.SdkConfig;
import com.mellerel.framework.util.FileUtil;
import com.mellerel.framework.util.StringUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台初始化的模块
 */
public class PlatformInitModule {

	private static String sLogTag = "operator:"+PlatformInitModule.class.getSimpleName();
	/**
	 * Set by setActivity and read only when init runs outside the application; it stays null if
	 * setActivity was never called.
	 */
	private static Activity mActivity = null;
	
	/**
	 * 设置activity对象
	 * @param aActivity
	 */
	public static void setActivity(Activity aActivity)
	{
		MelleRelLog.d(sLogTag, "setActivity");
		mActivity = aActivity;
	}
	
	/**
	 * 初始化参数
	 */
	public static void init(Application appcontext, Context aContext, boolean isInApplication){
		
		MelleRelLog.d(sLogTag, "init: 获取servicedebugmode参数");
		Boolean bServiceDebugMode = false;
		// Only the exact string "true" turns the mode on; "TRUE" or the "false" default gives
		// false.
		String mServiceDebugMode = PlatformConfig.getInstance().getData(MelleRelPublicVariables.SERVICE_DEBUG_MODE,"false");
		bServiceDebugMode = mServiceDebugMode.equals("true");
	    MelleRelLog.d(sLogTag,"init serviceDebugMode= "+bServiceDebugMode);

	    MelleRelLog.d(sLogTag, "init: 从本地读取参数,调用getOSConfigFromFile");
	    getOSConfigFromFile(appcontext, MelleRelPublicVariables.OS_CONFIG, isInApplication);
	}

	/**
	 * 读取配置文件并解析
	 * fileName  配置文件的名称
	 */
	private static void getOSConfigFromFile(Application appcontext, String fileName, boolean isInApplication) {

		MelleRelLog.d(sLogTag, "getOSConfigFromFile");
		String result = "";
		MelleRelLog.d(sLogTag, "getOSConfigFromFile: readFileToString");
		// Reads through MelleRelManager's stored context, not the appcontext argument, so that
		// context must be set before init.
		result = FileUtil.readFileToString(MelleRelManager.getInstance().getContext(), fileName);
		MelleRelLog.d(sLogTag, "getOSConfigFromFile: readFileToString before decode, result="+result);
		MelleRelLog.d(sLogTag, "getOSConfigFromFile: readFileToString after decode result="+result);
		
		JSONObject data = null, loginSdk = null;
		JSONArray paySdk = null;
		MelleRelLog.d(sLogTag, "getOSConfigFromFile: 开始解析json数据，获取data");
		// If the text is not valid JSON or lacks "data", data stays null. The next two blocks then
		// throw NullPointerException inside their own catches, which leaves loginSdk and paySdk
		// null, so both setters return early.
		try {
			JSONObject jsonObj = new JSONObject(result);
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: json result : jsonObj="+jsonObj.toString());
			data = jsonObj.getJSONObject("data");
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: json result :data="+data.toString());
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: 解析json数据成功，获取到data");
		} catch (Exception e) {
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: 解析json数据失败");
			e.printStackTrace();
		}
		try {
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: 开始解析data，获取登录数据");
			loginSdk = data.getJSONObject(MelleRelPublicVariables.LOGIN_SDK_NAME);
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: json result :loginSdk="+loginSdk.toString());
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: 解析data，获取登录数据成功");
		} catch (Exception e) {
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: json result :loginSdk=null data里面没有loginSDK参数");
			e.printStackTrace();
		}
		try {
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: 开始解析data，获取支付数据");
			paySdk = data.getJSONArray(MelleRelPublicVariables.PAYMENT_SDK_NAME);
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: json result :paySdk="+paySdk.toString());
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: 解析data，获取支付数据成功");
		} catch (Exception e) {
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: json result :paySdk=null data里面没有paySdk参数");
			e.printStackTrace();
		}
		
		// Login data is applied before payment data, so ext values carried by a payment entry
		// overwrite those copied from the login entry.
		MelleRelLog.d(sLogTag, "getOSConfigFromFile: 开始设置登录参数");
		setLoginSdkData(loginSdk);
		MelleRelLog.d(sLogTag, "getOSConfigFromFile: 开始设置支付参数");
		setPaySdkData(paySdk);

		// A missing game_id, or a null data, only skips this value; platform start-up below still
		// runs.
		try
		{
			String gameId = data.getString(MelleRelPublicVariables.GAME_ID);
			PlatformConfig.getInstance().setData(MelleRelPublicVariables.GAME_ID, gameId);
		} catch (Exception e)
		{
			MelleRelLog.d(sLogTag, "getOSConfigFromFile: data里面没有game_id参数");
			e.printStackTrace();
		}

		MelleRelLog.d(sLogTag, "getOSConfigFromFile: 开始初始化platform");
		{
			MelleRelLog.e(sLogTag, " PlatformConfig , " +PlatformConfig.getInstance().getData(MelleRelPublicVariables.OSDK_CONFIG_ID, "0"));
			// Outside the application the activity from setActivity is used. Inside it, appcontext
			// and MelleRelManager's context go to attachBaseContext.
			if(!isInApplication){
				MelleRelPlatformManager.getInstance().init(mActivity);
			}else {
				MelleRelPlatformManager.getInstance().attachBaseContext(appcontext, MelleRelManager.getInstance().getContext());
			}
		}
	}
	
	
	/**
	 * 设置登录参数
	 */
	private static void setLoginSdkData(JSONObject loginSdk) {
		
		MelleRelLog.d(sLogTag, "setLoginSdkData");
		// A null argument, as left by a failed parse, leaves every login store untouched.
		if(loginSdk==null){
			MelleRelLog.d(sLogTag, "setLoginSdkData: loginSdk == null");
			return;
		}
		try
		{
			MelleRelLog.d(sLogTag, "setLoginSdkData: loginSdk,json转换成map");
			// The same map goes into LoginSdk and also into SdkConfig, keyed by the map's own
			// SDK_ID value.
			Map<String, String> map = StringUtil.jsonToMap(loginSdk);
			LoginSdk.getInstance().setMap(map);
	
			MelleRelLog.d(sLogTag, "setSdkConfigData : setLoginSdkData=" + loginSdk.toString());
			SdkConfig.getInstance().setMap(map, map.get(MelleRelPublicVariables.SDK_ID));
			
			MelleRelLog.d(sLogTag, "setLoginSdkData: 设置登录参数成功");
			// All four ext keys are written to PlatformConfig with an empty-string default, even
			// when the login entry lacks them.
			MelleRelLog.d(sLogTag, "setLoginSdkData: platform里面传入自定义参数");
			/**
			 * platform中使用的参数
			 */
			String ext = LoginSdk.getInstance().getData(MelleRelPublicVariables.EXT, "");
			PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT, ext);
	
			String ext2 = LoginSdk.getInstance().getData(MelleRelPublicVariables.EXT2, "");
			PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT2, ext2);
	
			String ext3 = LoginSdk.getInstance().getData(MelleRelPublicVariables.EXT3, "");
			PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT3, ext3);
	
			String ext4 = LoginSdk.getInstance().getData(MelleRelPublicVariables.EXT4, "");
			PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT4, ext4);
		} catch (Exception e)
		{
			MelleRelLog.d(sLogTag, "setLoginSdkData: 设置登录参数失败");
			e.printStackTrace();
		}
		
	}
	/**
	 * 设置支付参数
	 */
	private static void setPaySdkData(JSONArray paySdkArray) {
		MelleRelLog.d(sLogTag, "setPaySdkData");
		// A null array, as left by a failed parse, leaves the payment stores untouched.
		if(paySdkArray==null){
			MelleRelLog.d(sLogTag, "setPaySdkData: paySdkArray == null");
			return;
		}
		MelleRelLog.d(sLogTag, "setPaySdkData: 开始循环设置PaySdk");
		// Each element has its own try, so a bad entry is logged and skipped while the rest still
		// load. Later elements overwrite ext values set by earlier ones.
		for (int i = 0, iLen = paySdkArray.length(); i < iLen; i++) {
			try {
				JSONObject paySdk = paySdkArray.getJSONObject(i);
				MelleRelLog.d(sLogTag, "setPaySdkData : paySdk="+paySdk.toString());
				Map<String, String> map = StringUtil.jsonToMap(paySdk);
				// Stored in both PaySdk and SdkConfig under the entry's SDK_ID value.
				PaySdk.getInstance().setMap(map, map.get(MelleRelPublicVariables.SDK_ID));
				
				MelleRelLog.d(sLogTag, "setPaySdkData : SdkConfigData="+paySdk.toString());
				SdkConfig.getInstance().setMap(map, map.get(MelleRelPublicVariables.SDK_ID));
				MelleRelLog.d(sLogTag, "setPaySdkData: 第"+i+"次设置成功");
				MelleRelLog.d(sLogTag, "setPaySdkData: platform里面传入自定义参数");
				// Unlike the login path, an ext key is copied only when this entry has it, so an
				// earlier value survives an entry that lacks it. For example, with entry A holding
				// ext x and a later entry B without ext, PlatformConfig ends with x.
				if(map.containsKey(MelleRelPublicVariables.EXT)){
					String ext = map.get(MelleRelPublicVariables.EXT);
					PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT, ext);
				}
				if(map.containsKey(MelleRelPublicVariables.EXT2)){
					String ext = map.get(MelleRelPublicVariables.EXT2);
					PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT2, ext);
				}
				if(map.containsKey(MelleRelPublicVariables.EXT3)){
					String ext = map.get(MelleRelPublicVariables.EXT3);
					PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT3, ext);
				}
				if(map.containsKey(MelleRelPublicVariables.EXT4)){
					String ext = map.get(MelleRelPublicVariables.EXT4);
					PlatformConfig.getInstance().setData(MelleRelPublicVariables.EXT4, ext);
				}
			
			} catch (JSONException e) { 
				MelleRelLog.d(sLogTag, "setPaySdkData: 第"+i+"次循环设置出JSONException错");
				e.printStackTrace();
			} catch (Exception e) {
				MelleRelLog.d(sLogTag, "setPaySdkData: 第"+i+"次循环设置出Exception错");
				e.printStackTrace();
			}
		}
	}
}
