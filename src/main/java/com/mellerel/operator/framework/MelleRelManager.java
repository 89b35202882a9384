/*
 * Acts as the single entry point the game calls into: a lazily created singleton whose static
 * fields hold the platform manager, the callback manager and the platform config. Startup runs
 * through attachBaseContext or init. Both read the config once, using the static hasOneSdkInit
 * flag they share, and then initialise the platform module; init also fixes the URL type on its
 * first call. Payment, pause, resume and other calls record some state and forward to the platform
 * manager. Device data and the channel id are computed on demand and cached in instance fields, so
 * setActivity or setContext must run before they are read.
 */
package com.mellerel.operator.framework;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.mellerel.framework.data.GameData;
import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.operator.framework.callbacklistener.OptorPayCallBack;
import com.mellerel.operator.framework.data.PlatformConfig;
import com.mellerel.operator.framework.data.SdkVersion;
import com.mellerel.operator.framework.platform.MelleRelPlatformManager;
import com.mellerel.operator.framework.util.DeviceUtil;
import com.mellerel.operator.framework.util.LanguageManager;
import com.mellerel.framework.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * sdk接口管理类
 */
public class MelleRelManager {
	private static String sLogTag ="operator:"+MelleRelManager.class.getSimpleName();

	private static MelleRelManager 	_instance = null;							// 本类使用单例模式
	private static MelleRelPlatformManager _oneSdkImplManager = null;			// 平台的管理器
	private static CallBackListenerManager _callBackListenerManager = null;		// 提供给游戏方使用的回调
	
	private static boolean serviceDebugMode = false;					  // debug状态
	private static PlatformConfig _platformConfig = null;

	public static GameData 	sFrameworkGameData = new GameData(); // 游戏方传入的参数
	
	/**
	 * Static, so once either attachBaseContext or init has loaded the config, neither reads it
	 * again; a failed read leaves it false.
	 */
	private static boolean hasOneSdkInit = false; // 手游通是否初始化过
	private Activity act_ = null;	
	private Context mContext = null;
	/**
	 * Cache for getDeviceData; empty until the first complete build.
	 */
	private String mDeviceInfo = "";
	/**
	 * Cache for getChannelId; stays empty while the manifest has no channel id entry.
	 */
	private String mChannelId = "";
	private boolean mSingleType = true;
	
	/**
	 * 单例模式的延时加载实现
	 */
	public static MelleRelManager getInstance(){
		// The static managers are assigned only inside this branch, and the forwarding methods use
		// them, so they depend on the instance being obtained here.
		if(_instance == null)
		{
			_instance = new MelleRelManager();					// 初始化实例
			_oneSdkImplManager = MelleRelPlatformManager.getInstance();
			_callBackListenerManager = CallBackListenerManager.getInstance();
			_platformConfig = PlatformConfig.getInstance();
		}
		return _instance;

	}
	
	/**
	* 用于第三方需要在application中注册模块接口的地方
	* 如：插件Application里面，公共Application里面
	* 
	* @param context
	*/
	public void applicationOnCreate(Application context){
		MelleRelPlatformManager.getInstance().applicationOnCreate(context);
	}
	
	/**
	* 用于第三方需要在applicaton中注册模块接口的地方
	* 如：插件Application里面，公共Application里面
	* 
	* @param context
	*/
	public void attachBaseContext(Application appcontext,Context context){
		MelleRelLog.d(sLogTag, "attachBaseContext");
		MelleRelLog.d(sLogTag, "attachBaseContext : 设置context");
		setContext(context);
		// When the config is already loaded, the read is skipped, but the application-side
		// platform initialisation below still runs on every call.
		if (!hasOneSdkInit) {		
			MelleRelLog.d(sLogTag, "attachBaseContext : 开始读取配置文件");
			hasOneSdkInit = MelleRelInitModule.init(context);
			if(hasOneSdkInit){
				MelleRelLog.d(sLogTag, "attachBaseContext : 读取配置文件成功");
			}else{
				MelleRelLog.d(sLogTag, "attachBaseContext : 读取配置文件失败");
				return;
			}
		}

		MelleRelLog.d(sLogTag, "init : 开始初始化平台模块");
		MelleRelPlatformManager.getInstance().initPlatformModuleInApplication(appcontext,context);
	}
	
	/**
	* 用于第三方需要在application中进行适配操作的地方
	* 如：插件Application里面，公共Application里面
	* 
	* @param newConfig
	*/
	public void onConfigurationChanged(Configuration newConfig){
		MelleRelPlatformManager.getInstance().onConfigurationChanged(newConfig);
	}
	
	/**
	* 用于第三方需要在applicaton中进行适配操作的地方
	* 如：插件Application里面，公共Application里面
	*/
	public void onLowMemory(){
		MelleRelPlatformManager.getInstance().onLowMemory();
	}


	/**
	 * 手游通和平台的初始化
	 */
	public void init(Activity activity, int spUrlType)
	{
		// -----------1.1 设置当前的activity------------------
		MelleRelLog.d(sLogTag, "init");

		MelleRelLog.d(sLogTag, "init : 设置activity");
		setActivity(activity);
		// Runs before the throttle check, so even a throttled init replaces the stored activity
		// and can raise the URL-type mismatch toast.
		setSPUrlType(mContext, spUrlType);

		// With mTimeOut 2000, calls at 10000 ms and 11500 ms differ by 1500, so the second returns
		// early. A rejected call does not update the timestamp, so a call at 12100 ms passes (2100
		// ≥ 2000).
		if(System.currentTimeMillis() - mLastInitTime < mTimeOut){
			MelleRelLog.d(sLogTag, (mTimeOut/1000) + "秒钟之内调用过该接口，无法继续调用");
			return;
		}
		
		mLastInitTime = System.currentTimeMillis();
		// -----------1.2 初始化版本信息，设置到SdkVersion中------------------
		MelleRelLog.d(sLogTag, "init : initSPVersion" );
		MelleRelInitModule.initSPVersion(activity.getApplicationContext());
		// Logs every version entry that initSPVersion loaded, one line per key.
		for (String key : SdkVersion.getInstance().getMap().keySet()) {
			MelleRelLog.e(sLogTag,"init : SdkVersion="+ " key="+key+" ,value="+ SdkVersion.getInstance().getData(key, ""));
		}

		if (!hasOneSdkInit) {		
			// -----------1.2 读取配置文件------------------
			MelleRelLog.d(sLogTag, "init : 开始读取配置文件" );
			// As in attachBaseContext, a failed read stops here without initialising the platform
			// module; a later init retries the read.
			hasOneSdkInit = MelleRelInitModule.init(activity.getApplicationContext());		
			if(!hasOneSdkInit){
				MelleRelLog.d(sLogTag, "init : 读取配置文件失败");
				return;
			}
			MelleRelLog.d(sLogTag, "init : 读取配置文件成功");
		}

		// -----------1.3 初始化平台模块------------------
		MelleRelLog.d(sLogTag, "init : 开始初始化平台模块");
		// Runs on every init that passes the throttle, including when the config was loaded
		// earlier by attachBaseContext.
		MelleRelPlatformManager.getInstance().initPlatformModule(null, activity);	
		
	}

	// 支付调用接口
	private long mLastInitTime = 0;
	/**
	 * Pay keeps its own timestamp, so a pay and an init inside the same 2000 ms window do not
	 * block each other.
	 */
	private long mLastPayTime = 0;
	private long mTimeOut = 2000;
	public void optorpay(int amount, String productId, String productName, String productDesc, 
			String pointRate, String pointName, String orderTitle, String customData, 
			OptorPayCallBack payCallBack, GameData gameData,String optorattr)
	{
		MelleRelLog.d(sLogTag, "pay");
		MelleRelLog.d(sLogTag, "pay : amount="+amount+" ,productId="+productId+" ,productName="+productName+" ,productDesc="+productDesc );
		MelleRelLog.d(sLogTag, "pay : pointRate="+pointRate+" ,pointName="+pointName+" ,orderTitle="+orderTitle+" ,customData="+customData );
		// Stored before the throttle check, so a rejected pay call still replaces the shared game
		// data; a null argument keeps the previous value.
		if(gameData!=null){
			
			sFrameworkGameData = gameData;
		}
		
		if(System.currentTimeMillis() - mLastPayTime < mTimeOut){
			MelleRelLog.d(sLogTag, (mTimeOut/1000) + "秒钟之内调用过该接口，无法继续调用");
			return;			
		}
		
		mLastPayTime = System.currentTimeMillis();
		MelleRelLog.d(sLogTag, "pay : 设置支付接口回调");
		// Set before the forward, replacing the callback of any earlier pay; a throttled call
		// leaves the earlier callback in place.
		_callBackListenerManager.setPayCallBack(payCallBack);   		// 设置支付接口回调接口
		MelleRelLog.d(sLogTag, "pay : 调用支付接口");
		_oneSdkImplManager.optorpay(amount, productId, productName,productDesc,pointRate, pointName, orderTitle,
				customData, gameData,optorattr); // 调用支付接口
	}

	
	
	
	/**
	 *   在暂停游戏的时候调用。
	 */
	public void onPauseGame(GameData gameData){
		MelleRelLog.d(sLogTag, "onPauseGame : 调用暂停游戏事件接口");
		// Turns the shared CALLBACK_ENABLE flag off. onResumeGame does not turn it back on; only
		// setDefaultCallbackEnable(true) does.
		setDefaultCallbackEnable(false);
		_oneSdkImplManager.onPauseGame(gameData);
	}
	
	/**
	 *   获取运营商支付相关的JSON数据
	 */
	public JSONObject OptorPayJson(GameData gameData){
		MelleRelLog.d(sLogTag, "hasOptorPay : 调用暂停游戏事件接口");
	
		return  _oneSdkImplManager.OptorPayJson(gameData);
	}

	
	
	/**
	 *   在点击暂停游戏的时候调用。
	 */
	public void onResumeGame(GameData gameData){
		MelleRelLog.d(sLogTag, "onResumeGame : 调用点击暂停游戏事件接口");
		_oneSdkImplManager.onResumeGame(gameData);
	}


	/**
	 * 获取设备号
	 * @return
	 */
	public String getDeviceUUID(){
		MelleRelLog.d(sLogTag, "getDeviceUUID : 调用获取设备号接口");
		
		return DeviceUtil.getDeviceID(act_);
	}

	/**
	 * 获取设备信息
	 * @return
	 */
	public String getDeviceData(){
		MelleRelLog.d(sLogTag, "getDeviceData : deviceData");
		
		// Built on the first call and cached in mDeviceInfo, so later calls return the same string
		// even if the activity, network or operator has changed since.
		if(TextUtils.isEmpty(mDeviceInfo)){
			JSONObject json = new JSONObject();
			try {
				//device_id;string 手机的id 必包含
				json.put("device_id", getDeviceUUID());
				//sdk_version;string 当前运行SDK的版本号
				json.put("sdk_version", MelleRelPublicVariables.ONESDK_VERSION);
				// Each key joins two constants with an underscore, e.g. "third_version" + "_" +
				// "login_version" gives "third_version_login_version"; a key that is not present
				// yields "".
				String thirdLoginVersion = SdkVersion.getInstance().getData(MelleRelPublicVariables.THIRD_VERSION_NAME+"_"+MelleRelPublicVariables.LOGIN_VERSION_NAME, "");
				MelleRelLog.d(sLogTag, "getDeviceData : thirdLoginVersion="+thirdLoginVersion );
				
				String thirdPayVersion = SdkVersion.getInstance().getData(MelleRelPublicVariables.THIRD_VERSION_NAME+"_"+MelleRelPublicVariables.PAY_VERSION_NAME, "");
				MelleRelLog.d(sLogTag, "getDeviceData : thirdPayVersion="+thirdPayVersion );
				
				String pluginLoginVersion = SdkVersion.getInstance().getData(MelleRelPublicVariables.PLUGIN_VERSION_NAME+"_"+MelleRelPublicVariables.LOGIN_VERSION_NAME, "");
				MelleRelLog.d(sLogTag, "getDeviceData : pluginLoginVersion" +pluginLoginVersion);
				
				String pluginPayVersion = SdkVersion.getInstance().getData(MelleRelPublicVariables.PLUGIN_VERSION_NAME+"_"+MelleRelPublicVariables.PAY_VERSION_NAME, "");
				MelleRelLog.d(sLogTag, "getDeviceData : pluginPayVersion" +pluginPayVersion);
				
				String frameLoginVersion = SdkVersion.getInstance().getData(MelleRelPublicVariables.FRAME_VERSION_NAME+"_"+MelleRelPublicVariables.LOGIN_VERSION_NAME, "");
				MelleRelLog.d(sLogTag, "getDeviceData : frameLoginVersion" +frameLoginVersion);
				
				String framePayVersion = SdkVersion.getInstance().getData(MelleRelPublicVariables.FRAME_VERSION_NAME+"_"+MelleRelPublicVariables.PAY_VERSION_NAME, "");
				MelleRelLog.d(sLogTag, "getDeviceData : framePayVersion" +framePayVersion);
				
				//login_version;string 当前运行登录SDK的版本号
				json.put("login_version", thirdLoginVersion);
				//pay_version;string 当前运行支付SDK的版本号
				json.put("pay_version",  thirdPayVersion);
				//plugin_version;string 当前运行插件的版本号
				json.put("plugin_version", StringUtil.spliceString(pluginLoginVersion, pluginPayVersion, "|"));
				//framework_version;string 当前运行框架的版本号
				json.put("framework_version",  StringUtil.spliceString(frameLoginVersion, framePayVersion, "|"));
				//mobile;string    手机号码
				json.put("mobile", DeviceUtil.getPhoneNumber(act_));
				//os;string     操作系统（sdk 只接收 android）
				json.put("os", "android");
				//osversion;string 系统版本号
				json.put("osversion",  Build.VERSION.RELEASE);		
				//screen_resolution;string 分辨率
				json.put("screen_resolution",  DeviceUtil.getDisplayMetrics(act_));
				//network;string   网络配置信息，wifi，移动，联通，电信
				json.put("network", DeviceUtil.getNetWork(act_));
				//network_operators;string 网络运营商名字
				json.put("network_operators",  DeviceUtil.getProvidersName(act_));	
				//手机型号
				json.put("phone_model",  DeviceUtil.getMODEL());		
				
			} catch (JSONException e) {
				MelleRelLog.d(sLogTag, "getDeviceData : 获取deviceData出JSONException错");
				e.printStackTrace();
				return json.toString();
			} catch(Exception e){
				MelleRelLog.d(sLogTag, "getDeviceData : 获取deviceData出Exception错");
				e.printStackTrace();
				return json.toString();
			}
			// After an exception the partial JSON is returned above but not cached, so the next
			// call builds it again.
			mDeviceInfo = json.toString();
			MelleRelLog.d(sLogTag, "getDeviceData : 获取deviceData结束");
			
		}
		
		return mDeviceInfo;
	}
	
	// 提供给平台使用的公共接口
	public void callOtherFunction(String functionName, String functionParam){
		MelleRelLog.d(sLogTag, "callOtherFunction : functionName="+functionName+" ,functionParam="+functionParam);
		MelleRelLog.d(sLogTag, "callOtherFunction : 调用other接口");
		_oneSdkImplManager.callOtherFunction(functionName, functionParam);
	}
	
	/**
	 * 外部提供的设置当前的Activity的接口
	 * @param activity 外部传入的当前的Activity
	 */
	public void setActivity(Activity activity) {
		MelleRelLog.d(sLogTag, "setActivity : 设置当前的activity");
		this.act_ = activity;
		
		MelleRelLog.d(sLogTag, "setActivity : 调用setContext设置当前的context");
		// Keeps the application context rather than the activity, so getContext and getChannelId
		// use a context tied to the application; activity must be non-null.
		setContext(activity.getApplicationContext());
	}


	/**
	 * 获取之前设置过的Activity
	 * @return 返回之前设置好的Activity
	 */
	public Activity getActivity() {
		MelleRelLog.d(sLogTag, "getActivity : 获取当前的activity");
		return act_;
	}
	
	
	/**
	 * 设置当前的context
	 * @param context 
	 */
	public void setContext(Context context) {
		MelleRelLog.d(sLogTag, "setContext : 设置当前的context");
		this.mContext = context;
	}

	
	public void setSingleType(boolean spSingleType){
		this.mSingleType = spSingleType;
	}
	
	public boolean getSingleType(){
		return this.mSingleType;
	}
	
	/**
	 * 获取之前设置过的Context
	 * @return 返回之前设置好的Context
	 */
	public Context getContext() {
		MelleRelLog.d(sLogTag, "getContext : 获取当前的context");
		return mContext;
	}

	public String getChannelId()
	{
		MelleRelLog.d(sLogTag,"getChannelId : 判断channelid是否为空，空则获取channelid");
		// An absent manifest entry leaves mChannelId empty, so the package metadata is queried
		// again on each call until a value is found. mContext must already be set by setContext,
		// setActivity or attachBaseContext.
		if(TextUtils.isEmpty(mChannelId)){
			PackageManager pkgManager = mContext.getPackageManager();
			try {
				ApplicationInfo info = pkgManager.getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
				if (info != null && info.metaData != null && info.metaData.containsKey(MelleRelPublicVariables.SPSDK_CHANNLEID)) {
					// Concatenating with "" turns any metadata type into a string, e.g. an integer
					// entry 1001 becomes "1001".
					mChannelId = "" + info.metaData.get(MelleRelPublicVariables.SPSDK_CHANNLEID);
				}
				MelleRelLog.d(sLogTag,"getChannelId : channelid获取成功");
			} catch (PackageManager.NameNotFoundException e) {
				MelleRelLog.d(sLogTag,"getChannelId : manifest 里面没有channelid这个值");
				e.printStackTrace();
			} catch(Exception e){
				MelleRelLog.d(sLogTag,"getChannelId : 获取channelid出错");
				e.printStackTrace();
			}

		}
		
		MelleRelLog.d(sLogTag, "getChannelId : "+mChannelId);
		return mChannelId ;
	}

	// 只在第一次调用时设定URL类型，之后类型不同则提示
	public static synchronized void setSPUrlType(Context context, int urlType){
		// The first caller fixes the type for the process. For example, a first call with 1 sets
		// IS_FOREIGN true and httpTimeOut 10000. A later call with 0 only shows a toast and leaves
		// type 1 in place.
		if(!MelleRelPublicVariables.IS_SP_URL_TYPE_SETTED){
			MelleRelPublicVariables.SP_URL_TYPE = urlType;
			
			setSpUrl();
			
			MelleRelPublicVariables.IS_SP_URL_TYPE_SETTED = true;
		}else{
			if(MelleRelPublicVariables.SP_URL_TYPE != urlType){
				Toast.makeText(context, LanguageManager.get().URL_TYPE_DIFF, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	public static void setSpUrl(){
		// Types 1, 2 and 3 all get IS_FOREIGN true and the foreign timeout. A value matching none
		// of the five constants leaves IS_FOREIGN and httpTimeOut unchanged, which are false and
		// 5000 by default.
		if(MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_CHINA){
			MelleRelPublicVariables.IS_FOREIGN = false;
			MelleRelPublicVariables.httpTimeOut = MelleRelPublicVariables.HTTP_TIME_OUT_CHINA;
		}else if(MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_FOREIGN){
			MelleRelPublicVariables.IS_FOREIGN = true;
			MelleRelPublicVariables.httpTimeOut = MelleRelPublicVariables.HTTP_TIME_OUT_FOREIGN;
		}else if(MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_FOREIGN_TW){
			MelleRelPublicVariables.IS_FOREIGN = true;
			MelleRelPublicVariables.httpTimeOut = MelleRelPublicVariables.HTTP_TIME_OUT_FOREIGN;
		}else if(MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_FOREIGN_UK){
			MelleRelPublicVariables.IS_FOREIGN = true;
			MelleRelPublicVariables.httpTimeOut = MelleRelPublicVariables.HTTP_TIME_OUT_FOREIGN;
		}else if(MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_TEST){
			MelleRelPublicVariables.IS_FOREIGN = false;
			MelleRelPublicVariables.httpTimeOut = MelleRelPublicVariables.HTTP_TIME_OUT_TEST;
		}
	}
	
	/**
	 * 设置默认的回调是否可用
	 * 
	 * true ： 可用，默认。
	 * false: 不可用。
	 * @param enable
	 */
	public void setDefaultCallbackEnable(boolean enable){
		MelleRelLog.d(sLogTag, "setDefaultCallbackEnable : enable="+enable);
		MelleRelPublicVariables.CALLBACK_ENABLE = enable;
	}
}
