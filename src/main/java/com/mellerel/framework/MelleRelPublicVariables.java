/*
 * Holds process-wide constants and settings in static fields: names of configuration entries,
 * statistics event names, callback result codes, and the selector and timeouts for the server
 * environment. MelleRelUrlManager.getUrls compares SP_URL_TYPE against the SP_URL_TYPE_* values to
 * choose an address set, then caches that choice, so SP_URL_TYPE has to be assigned before the
 * first getUrls call for the assignment to take effect. Many fields are public and not final, so
 * any code can reassign them at run time, and every later reader sees the new value.
 */
package com.mellerel.framework;

/**
 * 系统全局数据和运行参数。
 *
 */
public class MelleRelPublicVariables {

	/** MelleRel 本次编译的 SDK 版本号 */
	public static final String ONESDK_VERSION = "1.1.7";

	/**
	 * File name under which the SDK version string is stored; same value as
	 * MELLEREL_VERSION_FILE_NAME, so changing one without the other splits lookups between two
	 * names.
	 */
	public static final String ONESDK_VERSION_NAME = "sp_version";

	/**
	 * These names are not final, unlike the version-file names further down, so other code may
	 * replace them; a reader always gets whatever value is current at the moment of the read.
	 */
	public static String ONESDK_PLATFORM_CONFIG = "spsdk_config";
	public static String OS_CONFIG = "sp_config";
	public static String OSDK_CONFIG_ID = "osdk_conf_id";
	/**
	 * This identifier is kept as a String, so it must be compared with equals, not parsed and
	 * compared as a number.
	 */
	public static String FRAMEWORK_OSDK_CONFIG_ID = "10000000";
	public static String SOLUUTION_KEY = "solution_key";
	public static String SERVICE_DEBUG_MODE = "serviceDebugMode";// sp_config中的配置项
	/**
	 * Four extension entry names follow: the first is unnumbered, and the numbering starts at 2
	 * with EXT2.
	 */
	public static String EXT = "extend";
	public static String EXT2 = "extend2";
	public static String EXT3 = "extend3";
	public static String EXT4 = "extend4";

	/**
	 * Declared final, unlike the surrounding entry names, so this value cannot be reassigned at
	 * run time.
	 */
	public static final String ONESDK_SIGN_KEY = "sign_key";

	public static final String SPSDK_CHANNLEID = "spsdk_channelid";
	public static String SDK_ID = "sdk_id";
	/**
	 * The leading zeros in this id survive only because it is a String; parsing it as an int would
	 * turn "0010000" into 10000 and break any string match against it.
	 */
	public static String FRAMEWORK_SDK_ID = "0010000";
	public static String DISPLAY_NAME = "display_name";
	public static String JAR_NAME = "jar_name";
	public static String RECEIVER_JAR_NAME = "receiver_jar_name";// 广播接收类所在的插件包名
	/**
	 * These four names, together with RECEIVER_JAR_NAME, identify separate plugin kinds: login,
	 * payment, ads and statistics.
	 */
	public static String LOGIN_SDK_NAME = "login_sdk";
	public static String PAYMENT_SDK_NAME = "payment_sdk";
	public static String AD_SDK_NAME = "ad_sdk";
	public static String STATISTICS_NAME = "statistics_sdk";
	public static String GAME_ID = "game_id";

	/** 角色名称 */
	public static String STAT_ROLE_NAME = "role_name";

	/** 角色所属用户账号 */
	public static String STAT_ACCOUNT = "account";

	/** 角色所属服务器名称 */
	public static String STAT_SERVER_NAME = "server_name";

	/** 角色所属服务器ID */
	public static String STAT_SERVER_ID = "server_id";

	/** 游戏等级 */
	public static String STAT_LEVEL = "level";

	/** 游戏角色ID */
	public static String STAT_ROLE_ID = "role_id";

	/** 统计事件详细描述 */
	public static String STAT_EVENT_DESC = "event_desc";

	/** 事件详情 */
	public static String STAT_EVENT_DETAIL = "event_detail";

	/** 游戏打开 */
	public static String STAT_EVENT_OPEN_GAME = "OpenGame";

	/** 平台初始化失败 */
	public static String STAT_EVENT_PLATFORM_INIT_FAILED = "MelleRelError:PlatformInit";

	/** 平台初始化回调完成 */
	public static String STAT_EVENT_PLATFORM_INIT_END = "PlatformInitCallBack";

	/** 平台检测更新回调完成 */
	public static String STAT_EVENT_PLATFORM_CHECK_VERSION_END = "CheckVersionCallBack";

	/** 游戏初始化回调完成 */
	public static String STAT_EVENT_GAME_INIT_END = "GameInitSuccess";

	/** 游戏内检测更新 */
	public static String STAT_EVENT_GAME_CHECK_VERSION_BEGIN = "InnerUpdateBegin";

	/** 游戏内检测更新成功 */
	public static String STAT_EVENT_GAME_CHECK_VERSION_END_SUCCESS = "InnerUpdateSuccess";

	/** 游戏内检测更新失败 */
	public static String STAT_EVENT_GAME_CHECK_VERSION_END_FAILED = "InnerUpdateFail";

	/** 打开登录界面 */
	public static String STAT_EVENT_OPEN_LOGIN = "OpenLogin";

	/** 开始模式1登录 */
	public static String STAT_EVENT_LOGIN_BEGIN = "MelleRelCustom:Login";

	/** 模式1登录失败 */
	public static String STAT_EVENT_LOGIN_FAILED = "MelleRelError:Login";

	/** 开始模式2登录 */
	public static String STAT_EVENT_LOGIN_MODE2_BEGIN = "MelleRelCustom:LoginMode2";

	/** 模式2登录失败 */
	public static String STAT_EVENT_LOGIN_MODE2_FAILED = "MelleRelError:LoginMode2";

	/** 开始登录验证 */
	public static String STAT_EVENT_LOGIN_VERIFY_BEGIN = "LoginVerifyBegin";

	/** 登录完成 */
	public static String STAT_EVENT_LOGIN_END = "LoginCallBack";

	/** 进入游戏主页面 */
	public static String STAT_EVENT_ENTER_GAME = "EnterGame";

	/** 创建角色 */
	public static String STAT_EVENT_CREATE_ROLE = "CreateRole";

	/** 打开游戏中心 */
	public static String STAT_EVENT_OPEN_MAINVIEW = "OpenMainPage";

	/** 升级 */
	public static String STAT_EVENT_LEVEL_UP = "LevelUp";

	/** 打开支付界面 */
	public static String STAT_EVENT_OPEN_PAY = "OpenPay";

	/** 支付完成 */
	public static String STAT_EVENT_PAY_END = "PayCallBack";

	/**
	 * This is a JSON array written as a Java literal with escaped quotes. It holds one object
	 * whose sdk_id, jar_name and display_name keys match the values of SDK_ID, JAR_NAME and
	 * DISPLAY_NAME, and whose extr key holds an empty object. jar_name is a fully qualified class
	 * name, and sdk_id keeps its leading zeros as a string. Any edit must keep the literal valid
	 * JSON.
	 */
	public static String STAT_CONFIG = "[{\"sdk_id\": \"0020003\",\"jar_name\": \"com.mellerel.stat.foryouzu.PluginImpl\",\"display_name\": \"elvanoStat\",\"extr\": {}}]";
	public static String AD_CONFIG = "";
	/**
	 * Holds a fully qualified class name, written in the same form as the jar_name entry inside
	 * STAT_CONFIG.
	 */
	public static String AD_JAR_NAME = "com.elvano.adsdkover.PluginImplAds";
	/**
	 * The key is one unbroken string literal and must not be split or re-wrapped. Because the
	 * field is not final, code can replace it at run time.
	 */
	public static String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0Vsi4EDDX0QtusWTujjy+rPo/YNUy+tT+Q4bzASPoeEj9FzcRn4ksSzgXmGcgLQ5eGAi5eJmRE62Zo2CI8b00FzSJcmJJNZK39uvoJUOSYDsi1F8yfwIIYdLH4MzGTf+Rawb+hlxY68zpXmR0MncapJTjwB3NAknRpowUX0JmmMrg68kZcIubDlDzvOCet7+3lUtr0ZKfVPmPOWUgTh6PmIZZS4y9hSBsh9SjybmnR1KkTmlBl4myWzsW6Y+Fw7UepvqV5t8SsQ+nqSAhOijwWMor9DIeh/XvKPydpygajNLsa8DxU8mRW6SKFTcPLKxF5zyLZcrHxaOvueguwbuQQIDAQAB";

	/** JAR包内文件的名称 */
	public static final String THIRD_VERSION_NAME = "third_version";

	/** OneSDK的版本信息 */
	public static final String MELLEREL_VERSION_FILE_NAME = "sp_version";

	/** frame的版本文件名称 */
	public static final String FRAME_VERSION_NAME = "frame_version";

	/** login的版本文件名称 */
	public static final String LOGIN_VERSION_NAME = "login_version";

	/** pay的版本文件名称 */
	public static final String PAY_VERSION_NAME = "pay_version";

	/** Plugin的版本文件名称 */
	public static final String PLUGIN_VERSION_NAME = "plugin_version";

	/** 第三方入口中，版本内容的key */
	public static final String VERSION_VALUE_NAME = "channel_version";

	/** 第三方入口中，渠道名称的key */
	public static final String VERSION_KEY_NAME = "channel_name";

	/** 定义支付是否为国外支付的标志 */
	public static boolean IS_FOREIGN = false;

	/** 接口地址的环境类型，取值见下方的 SP_URL_TYPE_* 常量 */
	public static int SP_URL_TYPE = 0;

	/** 外部是否已经设置过 SP_URL_TYPE */
	public static boolean IS_SP_URL_TYPE_SETTED = false;

	/** 国内生产环境的标示 */
	public static int SP_URL_TYPE_CHINA = 0;

	/** 国内生产环境的时间延迟 */
	public static int HTTP_TIME_OUT_CHINA = 5000;

	/** 国外环境的标示 */
	public static int SP_URL_TYPE_FOREIGN = 1;

	/** 国外（台湾）环境的标示 */
	public static int SP_URL_TYPE_FOREIGN_TW = 2;

	/** 国外（英国）环境的标示 */
	public static int SP_URL_TYPE_FOREIGN_UK = 3;

	/** 国外环境的时间延迟 */
	public static int HTTP_TIME_OUT_FOREIGN = 10000;

	/** 国内测试环境的标示 */
	public static int SP_URL_TYPE_TEST = -10000;

	/** 国内测试环境的时间延迟 */
	public static int HTTP_TIME_OUT_TEST = 5000;

	/** 默认的请求超时时间，根据不同的服务器可以改变这个数值 */
	public static int httpTimeOut = 5000;

	// 检测版本更新的情况下，版本不一致所传值
	public static final int CHECK_WITH_NEW_VERSION = 100;

	// 检测版本更新的情况下，版本一致所传值
	public static final int CHECK_WITHOUT_NEW_VERSION = 101;

	// 不检测版本更新的情况下，进行回调所传值
	public static final int CHECK_WITHOUT_CHECK_VERSION = 102;

	// 游戏页面有退出页面，并且点击了退出所传值
	public static final int HAS_EXIT_PAGE_AND_PRESS_EXIT = 103;

	// 游戏页面有退出页面，并且点击了取消所传值
	public static final int HAS_EXIT_PAGE_AND_PRESS_CANCLE = 104;

	// 游戏页面没有退出页面所传值
	public static final int NOT_HAS_EXIT_PAGE = 105;

	// 注销时，可能有也可能没有登陆界面
	public static final int LOGOUT_WITH_OPEN_OR_NOT_OPEN_LOGIN = 108;

	// 注销时，没有登陆界面
	public static final int LOGOUT_WITH_NOT_OPEN_LOGIN = 109;

	// 注销时，调用登陆之后回调
	public static final int LOGOUT_WITH_OPEN_LOGIN = 110;

	// 注销时，没有提供类型
	public static final int LOGOUT_WITH_NO_TYPE = 112;

	// 注销时，没有提供实现页面
	public static final int LOGOUT_WITH_NO_IMPLEMENT = 113;

	// 注销时，没有提供Logout的Dialog界面
	public static final int LOGOUT_WITH_NOT_OPEN_LOGOUT_DIALOG = 114;

	// 注销时，提供了Logout的Dialog界面
	public static final int LOGOUT_WITH_OPEN_LOGOUT_DIALOG = 115;

	/** 是否进行回调 */
	public static boolean CALLBACK_ENABLE = true;

}
