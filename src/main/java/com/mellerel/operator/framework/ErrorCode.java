/*
 * Integer status codes for the operator layer: 1 means success, and negative values are grouped by
 * area (base and HTTP, initialisation, platform calls, payment, notification, abstract methods).
 */
package com.mellerel.operator.framework;

public class ErrorCode {
	
	/**
	 * These fields are static but not final, so any code can reassign them at runtime.
	 */
	public static int SUCCESS = 1;
	
    //base errcode  
    public static int READ_MELLEREL_PLATFORM_CONFIG_FAILED = -1;  
    public static int ERROR_HTTP = -2;  
    /**
     * Shares the value -3 with ERROR_HTTP_JSON, so a received -3 cannot tell the two apart.
     */
    public static int ERROR_NOT_INIT_HTTP = -3;
    
    //json解析错误
    public static int ERROR_HTTP_JSON = -3;  
    
    //初始化错误
    public static int LOGIN_SDK_INIT_FAILED = -100; 
    public static int PAY_SDK_INIT_FAILED = -101;
    
    public static int INIT_FAILED = -102;
    public static int ERROR_INIT_JSON_DATA = -103;
    public static int ERROR_PLATFORM_INIT_FAILED = -104;
    public static int ERROR_LOGIN_INIT_FAILED = -105;
    public static int ERROR_PAY_INIT_FAILED = -106;
    
    //调用平台接口错误
    public static int ERROR_CALL_PLATFORM_INTERFACE_FAILED = -107;

    //支付错误  
    public static int GET_ORDER_ID_JSON_ERROR = -140;
    public static int PAY_FAILED = -141; 
    public static int PAY_ERROR = -142; 
    public static int PAY_CANCEL = -143;
    public static int PAY_END = -144;
    
    //通知错误
    public static int NOTIFY_ERROR = -150;
    
    //抽象方法错误
    public static int ABSTRACT_METHOD_ERROR = -160;
    
}
