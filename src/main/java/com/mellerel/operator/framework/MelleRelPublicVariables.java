package com.mellerel.operator.framework;

// 公共变量的存储
public class MelleRelPublicVariables {
	public static final String ONESDK_VERSION = "1.1.8"; // sdk的版本号
	public static final String SPSDK_CHANNLEID="spsdk_channelid";// channID
	public static String ONESDK_PLATFORM_CONFIG = "spsdk_config"; // 手游通的配置信息
	public static String OS_CONFIG = "sp_config"; // 手游通的配置信息
	public static String OSDK_CONFIG_ID = "osdk_conf_id"; // osdk_conf_id
	public static String FRAMEWORK_OSDK_CONFIG_ID="10000000";//osdk_conf_id
	public static String SOLUUTION_KEY = "solution_key"; // solution_key
	public static String SERVICE_DEBUG_MODE = "serviceDebugMode"; // serviceDebugMode
	public static String EXT="extend";//扩展字段
	public static String EXT2 = "extend2";//扩展字段
	public static String EXT3="extend3";//扩展字段
	public static String EXT4 = "extend4";//扩展字段
	
	public static String SDK_ID = "sdk_id";//sdk_id
	public static String FRAMEWORK_SDK_ID = "0010000";//sdk_id
	public static String DISPLAY_NAME="display_name";//平台的名字
	public static String JAR_NAME ="jar_name";//java的名字
	public static String RECEIVER_JAR_NAME ="receiver_jar_name";//java的名字，广播
	public static String LOGIN_SDK_NAME ="login_sdk";//登录sdk
	public static String PAYMENT_SDK_NAME ="payment_sdk";//支付sdk
	public static String AD_SDK_NAME="ad_sdk";//推广sdk
	public static String STATISTICS_NAME="statistics_sdk";//统计sdk
	public static String GAME_ID ="game_id";//游戏ID
	
	/**
	 * These fields are mutable statics written by MelleRelManager.setSpUrl; code reading them
	 * before init sees only the defaults.
	 */
	public static boolean IS_FOREIGN = false;//是否是通向外国的
	public static int SP_URL_TYPE = 0;//请求国内或者国外的URL
	/**
	 * Once true, SP_URL_TYPE is no longer changed through setSPUrlType.
	 */
	public static boolean IS_SP_URL_TYPE_SETTED = false;//是否设定过
	public static int SP_URL_TYPE_CHINA = 0;//国内类型
	public static int HTTP_TIME_OUT_CHINA = 5000;//国内请求的时间
	
	public static int SP_URL_TYPE_FOREIGN = 1;//国外类型
	public static int SP_URL_TYPE_FOREIGN_TW = 2;//国外URL 台湾

	public static int SP_URL_TYPE_FOREIGN_UK = 3;//国外URL 英国
	/**
	 * Used for the foreign, TW and UK types alike, so these three share one timeout.
	 */
	public static int HTTP_TIME_OUT_FOREIGN = 10000;//国外请求的时间
	
	public static int SP_URL_TYPE_TEST = -10000;//test的URL
	public static int HTTP_TIME_OUT_TEST = 5000;//test请求的时间
	
	public static int httpTimeOut = 5000;//请求的时间
	
	/**
	 * Cleared by onPauseGame through setDefaultCallbackEnable(false).
	 */
	public static boolean CALLBACK_ENABLE = true;//回调是否可用，默认可用
	public static final String MELLEREL_VERSION_FILE_NAME="sp_version";//存储于sp_version里面的东西
	/**
	 * Same string as MELLEREL_VERSION_FILE_NAME, so a file name and a key name share one value.
	 */
	public static final String ONESDK_VERSION_NAME="sp_version";//sp版本号名字
	public static final String FRAME_VERSION_NAME = "frame_version";//公共框架版本号名字
	public static final String THIRD_VERSION_NAME = "third_version";//第三方版本号名字
	public static final String PLUGIN_VERSION_NAME = "plugin_version";//插件版本号名字
	public static final String LOGIN_VERSION_NAME ="login_version";//登录版本号名字
	public static final String PAY_VERSION_NAME ="pay_version";//支付版本号名字
	public static final String VERSION_KEY_NAME ="channel_name";
	public static final String VERSION_VALUE_NAME ="channel_version";
	
	public static final String ONESDK_SIGN_KEY = "sign_key";//手游通的sign
	//移动
	public static final String CMCC_NAME = "com.mellerel.single.operator.cmcc";	
	//电信
	public static final String CTCC_NAME = "com.mellerel.single.operator.ctcc";
	//联通
	public static final String CUCC_NAME = "com.mellerel.single.operator.cucc";
	//mm
	public static final String CMMM_NAME = "com.mellerel.single.operator.cmmm";
}
