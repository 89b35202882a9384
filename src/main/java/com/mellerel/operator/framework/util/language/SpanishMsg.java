/*
 * Provides a single SpanishMsg instance over the MsgTemplate keys, created lazily by getInstance
 * behind a private constructor; the instance initializer sets every key to an empty string, the
 * same value the base class already gives it.
 */
package com.mellerel.operator.framework.util.language;

/**
 * Spanish messages.
 */
public class SpanishMsg extends MsgTemplate {

    /**
     * Null until getInstance first builds the instance.
     */
    private static SpanishMsg msg = null;


    private SpanishMsg() {
    }

    public  static SpanishMsg getInstance(){

        if(msg == null){
            msg = new SpanishMsg();
        }

        return msg;
    }

    //下面需要将信息替换成西班牙语的信息
	// 设置父类中的文本
	{
    	READ_SPSDK_CONFIG_FAILED = "";
    	SHOW_LOGO_END_WITH_LOGO = "";
    	SHOW_LOGO_END_WITHOUT_LOGO = "";
    	URL_TYPE_DIFF = "";

    	HTTP_RETURN_NOT_JSON_EMPTY_RESPONE = "";
    	HTTP_RETURN_NOT_JSON = "";
    	HTTP_NOT_INIT = "";
    	HTTP_ERROR = "";
    	INIT_RESPONE_EMPTY_DATA = "";

    	INIT_LOGIN_AND_PAY_FAILED = "";
    	INIT_LOGIN_FAILED = "";
    	LOGIN_INIT_FAILED = "";
    	PAY_INIT_FAILED = "";
    	INTERFACE_NOT_EXIST = "";

    	STAT_INIT_END_BUT_NOT_OPEN = "";
    	STAT_INIT_FAILED = "";
    	STAT_INIT_SUCCESS = "";

    	AD_INIT_END_BUT_NOT_OPEN = "";
    	AD_INIT_FAILED = "";
    	AD_INIT_SUCCESS = "";

	}
}
