package com.mellerel.framework;

/**
 * 框架错误码，与运营商层同名的错误码取值相同。
 */
public class ErrorCode extends com.mellerel.operator.framework.ErrorCode {

	//登录验证返回解析错误
	public static int LOGIN_VERIFY_JSON_ERROR = -130;
}
