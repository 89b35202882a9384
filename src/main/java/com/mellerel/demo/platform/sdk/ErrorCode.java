/*
 * Lists the integer result codes for plugin operations: a single success value, and failure codes
 * counted upward from one negative base so that each failure gets its own number.
 */
package com.mellerel.demo.platform.sdk;

public class ErrorCode {
	/**
	 * PlugPay treats a server "status" of 0 as success and compares against 0, not against this
	 * constant.
	 */
	public static final int SUCCESS = 1;
	/**
	 * Each failure code is this base plus an offset, for example LOGIN_FAIL is -10300 + 1 =
	 * -10299. Offsets 0 to 12 are each used once, and 11 (PAY_CANCLE, -10289) is declared after 12
	 * (LOGIN_INIT_FAIL, -10288), so a new code should take offset 13 to stay unique.
	 */
	public static final int ERROR_CODE_BASE = -10300;

	/** 初始化失败 */
	public static final int ERROR_CODE_INIT_FAIL = ERROR_CODE_BASE;
	/** 登录失败 */
	public static final int ERROR_CODE_LOGIN_FAIL = ERROR_CODE_BASE + 1;
	/** 退出登录失败 */
	public static final int ERROR_CODE_LOGOUT_FAIL = ERROR_CODE_BASE + 2;
	/** 退出登录取消 */
	public static final int ERROR_CODE_LOGOUT_CANCLE = ERROR_CODE_BASE + 3;
	/** 充值失败 */
	public static final int ERROR_CODE_PAY_FAIL = ERROR_CODE_BASE + 4;
	/** 支付时未登录 */
	public static final int ERROR_CODE_PAY_LOGIN = ERROR_CODE_BASE + 5;
	/** 没有初始化 */
	public static final int ERROR_CODE_PAY_INIT = ERROR_CODE_BASE + 6;
	/** sdk失败 */
	public static final int ERROR_CODE_SDK_FAIL = ERROR_CODE_BASE + 7;
	/** 生成token失败 */
	public static final int ERROR_CODE_GENERATE_TOKEN = ERROR_CODE_BASE + 8;
	/** 充值延迟 */
	public static final int ERROR_CODE_PAY_DELAY = ERROR_CODE_BASE + 9;
	/** 版本检查失败 */
	public static final int ERROR_CODE_CHECK_VERSION_FAIL = ERROR_CODE_BASE + 10;
	
	/** 初始化接口调用失败 */
	public static final int ERROR_CODE_LOGIN_INIT_FAIL = ERROR_CODE_BASE + 12;
	/** 支付取消 */
	public static final int ERROR_CODE_PAY_CANCLE = ERROR_CODE_BASE + 11;
}
