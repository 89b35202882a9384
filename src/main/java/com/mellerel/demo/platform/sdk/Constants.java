/*
 * Holds fixed values that the plugin code shares: a class name, a result code, string keys for
 * game lifecycle and channel SDK actions, HTTP endpoints and the plugin's identity. There are no
 * methods or state; as static final compile-time constants, the strings and ints are inlined into
 * the classes that use them, so those classes must be rebuilt after a value changes. Each action
 * key is the literal prefix "mubao_" plus an action name, and callers match against these exact
 * strings.
 */
package com.mellerel.demo.platform.sdk;

/**
 * 文件描述：常量类<br>
 */

public class Constants {
	/** 插件实现类名 */
	public static final String JAR_NAME = "com.mellerel.platform.sdk.PluginImpl";
	/** 返回码 */
	public static final int RESULT_CODE = 11;

	/** 游戏初始化结束 */
	public static final String GAME_INIT_END = "mubao_gameInitEnd";
	/** 游戏开始检查sd卡游戏更新 */
	public static final String GAME_CHECK_VERSION_BEGIN = "mubao_gameCheckVersionBegin";
	/** 游戏检查sd卡游戏更新结束 */
	public static final String GAME_CHECK_VERSION_END = "mubao_gameCheckVersionEnd";
	/** Activity 的 onNewIntent */
	public static final String ON_NEW_INTENT = "mubao_onNewIntent";
	/** Activity 的 onDestroy */
	public static final String ON_DESTORY = "mubao_onDestory";
	/** Activity 的 onActivityResult */
	public static final String ON_ACTIVITY_RESULT = "mubao_onActivityResult";
	/** Activity 的 onSaveInstanceState */
	public static final String SAVE_INSTANCE = "mubao_onSaveInstanceState";
	/** 游戏暂停 */
	public static final String PAUSE_GAME = "mubao_onPauseGame";
	/** 游戏恢复 */
	public static final String RESUME_GAME = "mubao_onResumeGame";
	/** 游戏重启 */
	public static final String RESTART_GAME = "mubao_onRestartGame";
	/** 游戏开始 */
	public static final String START_GAME = "mubao_onStartGame";
	/** 游戏停止 */
	public static final String STOP_GAME = "mubao_onStopGame";
	/** Activity 的 onConfigurationChanged */
	public static final String CONFIGURATION_CHANGED = "mubao_onConfigurationChanged";
	/** 渠道sdk初始化 */
	public static final String INIT = "mubao_init";
	/** 退出游戏 */
	public static final String EXIT = "mubao_exit";
	/** 渠道sdk登录 */
	public static final String LOGIN = "mubao_login";
	/** 渠道sdk支付 */
	public static final String PAY = "mubao_pay";
	/** 更换账号 */
	public static final String LOGOUT = "mubao_logout";
	/** 渠道sdk登出方式 */
	public static final String GET_LOGOUT_TYPE = "mubao_getLogoutType";
	/** 获取配置 */
	public static final String GET_CONFIG = "mubao_getConfig";

	/** 进入游戏 */
	public static final String ENTER_GAME = "mubao_enterGame";
	/** 创建角色 */
	public static final String CREATE_ROLE = "mubao_creatRole";
	/** 角色升级 */
	public static final String LEVEL_UP = "mubao_levelUp";
	/** 进入用户中心 */
	public static final String ENTER_PLATFORM_CENTER = "mubao_enterPlatformCenter";
	/** 进入登录界面 */
	public static final String ENTER_LOGIN_VIEW = "mubao_enterLoginView";

	/** 显示logo */
	public static final String SHOW_LOGO = "mubao_showLogo";
	/** 调用游戏论坛 */
	public static final String OPEN_FORUM = "mubao_openForum";
	/** 判断是否有游戏论坛 */
	public static final String HAS_FORUM = "mubao_hasForum";
	/** 判断是否有客服系统 */
	public static final String HAS_CUSTOMER_SERVICE = "mubao_hasCustomerService";
	/** 调用客服系统 */
	public static final String ENTER_CUSTOMER_SERVICE = "mubao_enterCustomerService";
	/** 判断是否有个人中心 */
	public static final String HAS_PLATFORM_CENTER = "mubao_hasPlatformCenter";
	/** 调用sdk个人中心 */
	public static final String OPEN_MAIN_PAGE = "mubao_openMainPage";
	/** 判断是否有浮动窗口 */
	public static final String HAS_FLOAT_WINDOW = "mubao_hasFloatWindow";
	/** 打开浮动窗口 */
	public static final String OPEN_FLOAT_WINDOW = "mubao_openFloatWindow";
	/** 关闭浮动窗口 */
	public static final String CLOSE_FLOAT_WINDOW = "mubao_closeFloatWindow";
	/** 退出游戏，调用渠道平台退出接口 */
	public static final String EXIT_GAME = "mubao_exitGame";
	
	/**
	 * The four endpoints share one host, but each holds it as a full literal, so moving to another
	 * server means editing every one of them.
	 */
	public static final String REGISTER_URL = "https://sandbox.example/sdk/api/register";
	public static final String LOGIN_URL = "https://sandbox.example/sdk/api/login";
	public static final String RECHARGE_URL = "https://sandbox.example/sdk/api/recharge";
	/**
	 * PlugPay.showPayView posts the payment form here and reads the fields "status" and "desc"
	 * from the JSON reply.
	 */
	public static final String PAY_URL = "https://sandbox.example/sdk/api/pay";
	
	/**
	 * Held as a String so its leading zeros survive; stored as an int it would lose them.
	 */
	public static final String PLUGIN_ID = "0010008";
	/**
	 * This equals the prefix of the action keys above, but those keys are separate literals, so
	 * changing this value does not rename them.
	 */
	public static final String PLUGIN_NAME = "mubao";
}
