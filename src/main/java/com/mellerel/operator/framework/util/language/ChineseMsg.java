/*
 * Simplified Chinese message set. A lazily created single instance carries the texts that its
 * initializer assigns into fields inherited from MsgTemplate. LanguageManager returns it for zh
 * locales outside Taiwan.
 */
package com.mellerel.operator.framework.util.language;

public class ChineseMsg extends MsgTemplate {
	
	private static ChineseMsg msg = null;
	
	private ChineseMsg(){
	}
	
	/**
	 * Builds the instance on first request; later calls return the same object with the same
	 * texts.
	 */
	public static ChineseMsg getInstance(){
		if(msg == null){
			msg = new ChineseMsg();
		}
		return msg;
	}
		
	// 设置父类中的文本
	{
		// The initializer block runs when the private constructor is called, so the fields are
		// filled before getInstance returns.
		READ_SPSDK_CONFIG_FAILED = "读取spsdk_config失败,读取的是空值";
	
		SHOW_LOGO_END_WITH_LOGO = "闪屏结束，该平台有闪屏";
	
		SHOW_LOGO_END_WITHOUT_LOGO = "闪屏结束，该平台无闪屏";
		
		URL_TYPE_DIFF = "两个模块初始化传入的spUrlType不一样，请确认。";	
	
		HTTP_RETURN_NOT_JSON_EMPTY_RESPONE = "http请求成功,但是返回的数据生成json失败,返回的response是null";
	
		HTTP_RETURN_NOT_JSON = "http请求成功,但是返回的数据生成json失败";
	
		HTTP_NOT_INIT = "http没有初始化";
	
		HTTP_ERROR = "http 错误";
	
		INIT_RESPONE_EMPTY_DATA = "初始化回调没有data";
	
		INIT_LOGIN_AND_PAY_FAILED = "登录支付模块初始化都失败，应该是初始化失败了";
	
		// Used when login setup fails but payment setup succeeds, a case the text itself counts as
		// success.
		INIT_LOGIN_FAILED = "登录模块初始化失败,但充值成功了，算成功";
	
		LOGIN_INIT_FAILED = "登录模块初始化失败";
	
		PAY_INIT_FAILED = "没有接入充值模块";
		
		INTERFACE_NOT_EXIST = "该平台没有实现该接口";
	
	
//统计模块
		STAT_INIT_END_BUT_NOT_OPEN = "统计模块统计初始化结束，统计模块被关闭了";
	
		STAT_INIT_FAILED = "sStatisticsSdk 是空的,统计模块初始化完毕";
	
		STAT_INIT_SUCCESS = "数据统计模块初始化成功";
	
//广告模块
		AD_INIT_END_BUT_NOT_OPEN = "广告模块所有广告初始化结束，广告模块被关闭了";
	
		AD_INIT_FAILED = "mAdSdkManager 是空的,广告初始化完毕";
	
		AD_INIT_SUCCESS = "广告模块所有广告初始化结束";
	
	}
}
