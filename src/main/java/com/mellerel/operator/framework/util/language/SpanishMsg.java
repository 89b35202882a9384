package com.mellerel.operator.framework.util.language;

/**
 * Spanish messages. The fields hide those of MsgTemplate.
 */
public class SpanishMsg extends MsgTemplate {

    /**
     * Single shared instance, created on first call to getInstance.
     */
    private static SpanishMsg msg = null;


    private SpanishMsg() {
    }

    /**
     * Creates the instance on first call, then keeps returning that same object.
     */
    public  static SpanishMsg getInstance(){

        if(msg == null){
            msg = new SpanishMsg();
        }

        return msg;
    }

    //下面需要将信息替换成西班牙语的信息
    public String READ_SPSDK_CONFIG_FAILED = "";
    /**
     * Every message here is an empty string, so callers get no text in Spanish.
     */
    public String SHOW_LOGO_END_WITH_LOGO = "";
    public String SHOW_LOGO_END_WITHOUT_LOGO = "";
    public String URL_TYPE_DIFF = "";

    public String HTTP_RETURN_NOT_JSON_EMPTY_RESPONE = "";
    public String HTTP_RETURN_NOT_JSON = "";
    public String HTTP_NOT_INIT = "";
    public String HTTP_ERROR = "";
    public String INIT_RESPONE_EMPTY_DATA = "";

    public String INIT_LOGIN_AND_PAY_FAILED = "";
    public String INIT_LOGIN_FAILED = "";
    public String LOGIN_INIT_FAILED = "";
    public String PAY_INIT_FAILED = "";
    public String INTERFACE_NOT_EXIST = "";

    public String STAT_INIT_END_BUT_NOT_OPEN = "";
    public String STAT_INIT_FAILED = "";
    public String STAT_INIT_SUCCESS = "";

    public String AD_INIT_END_BUT_NOT_OPEN = "";
    public String AD_INIT_FAILED = "";
    public String AD_INIT_SUCCESS = "";

}
