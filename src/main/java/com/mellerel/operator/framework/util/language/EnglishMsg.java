/*
 * English message set, used for "en", for a null language and for every unlisted language. It
 * keeps one lazily created instance. Its initializer block assigns each inherited MsgTemplate text
 * field, so callers read English strings from the same fields as any other language. Because it is
 * the fallback, a text that is left unset here would be missing for most locales.
 */
package com.mellerel.operator.framework.util.language;

public class EnglishMsg extends MsgTemplate {
	
	private static EnglishMsg msg = null;
	
	/**
	 * Private, so getInstance is the only way to get an instance and the texts are set only once.
	 */
	private EnglishMsg(){
	}
	
	/**
	 * Returns the same instance on every call once the first one is created.
	 */
	public static EnglishMsg getInstance(){
		if(msg == null){
			msg = new EnglishMsg();
		}
		return msg;
	}
	
	// 设置父类中的文本
	{
		// The instance initializer runs as part of construction, before getInstance can hand the
		// object out.
		READ_SPSDK_CONFIG_FAILED = "reading spsdk_config failed,the value is null";
	
		SHOW_LOGO_END_WITH_LOGO = "splashing screen finished.splash screen appears on this platform. ";
	
		SHOW_LOGO_END_WITHOUT_LOGO = "splashing screen finished.splash screen doesn't appear on this platform. ";
	
		URL_TYPE_DIFF = "spUrlType passed in by two modules on initialization is different ,please verify it.";
	
		HTTP_RETURN_NOT_JSON_EMPTY_RESPONE = "http requirement successed,but data returned generating json failed.feedback of response=null.";
	
		HTTP_RETURN_NOT_JSON = "http requirement successed,but data returned generating json failed.";
	
		HTTP_NOT_INIT = "not init http";
	
		HTTP_ERROR = "http error";
	
		INIT_RESPONE_EMPTY_DATA = "init response no data";
	
		// Counterpart of the simplified Chinese text for both login and payment setup failing.
		INIT_LOGIN_AND_PAY_FAILED = "loading all payment module initialization failed,initialization failed probably.";
	
		INIT_LOGIN_FAILED = "loading module initialization failed,but recharge successed,so it counts.";
	
		LOGIN_INIT_FAILED = "loading module initialization failed.";
	
		PAY_INIT_FAILED = "there is no access to payment module.";
	
		INTERFACE_NOT_EXIST = "interface is unimplemented on this platform.";
	
	// statistics module
		STAT_INIT_END_BUT_NOT_OPEN = "statistics module initialization finished,statistics module has been shut dowm.";
	
		STAT_INIT_FAILED = "sStatisticsSdk is empty,statisticsInit finished";
	
		STAT_INIT_SUCCESS = "statistics module initialization successed.";
	
	// advertisement module
		AD_INIT_END_BUT_NOT_OPEN = "all advertisement initialization in advertisement module finished,advertisement module has been shut down.";
	
		// The text names both a null and an empty manager, which is wider than the simplified
		// Chinese wording for the same case.
		AD_INIT_FAILED = "mAdSdkManager is null or empty,adInit finished";
	
		AD_INIT_SUCCESS = "all advertisement initialization in advertisement module finished.";
	
	}
}
