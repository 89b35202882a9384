/*
 * Builds server addresses from a base host list that is chosen once per process according to the
 * URL type. getUrls picks and caches that list. The get*Urls methods add a scheme prefix and an
 * API path to every entry, while getNotifyUrl, getOtherUrl and getOrderUrl instead extend the
 * single base that setLastUrl recorded.
 */
package com.mellerel.operator.framework;

import com.mellerel.operator.framework.url.China;
import com.mellerel.operator.framework.url.Test;

import java.util.Random;

public class MelleRelUrlManager { 
	private static MelleRelUrlManager sUrlManager = null;
	
	public final String STRING_HTTP = "http://";
	public final String STRING_HTTPS = "https://";
	
	public final String CLIENT_VERIFY = "/Api/ClientVerify";
	public final String GET_ORDER_ID = "/Api/GetOrderId";
	public final String OTHER = "/Api/Other";
	public final String ORDER = "/Api/Order";
	public final String NOTIFY = "/Api/Notify/";
	

	private String[] storeUrls = null;
	private String lastUrl = null;

	
	public static synchronized  MelleRelUrlManager getInstance(){

		if(sUrlManager == null){
			sUrlManager = new MelleRelUrlManager();
		}
		return sUrlManager;
	}
	
	public String getlastUrl(){
		return lastUrl;
	}
	
	public void setLastUrl(String mLastUrl){
		if(mLastUrl != null && mLastUrl.contains(GET_ORDER_ID)){
			int index = mLastUrl.indexOf(GET_ORDER_ID);
			
			if(index > -1){
				lastUrl = mLastUrl.substring(0, index);
			}
		}
	}

	public String[] getUrls() {
		// Chosen once and cached, so SP_URL_TYPE must be set before the first call to have any
		// effect. Every type except test uses a China list at random index 0 or 1.
		if(storeUrls == null){
			if(MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_CHINA){
				//国内
				Random random = new Random();
				int index = random.nextInt(2);
				
				storeUrls = China.URLS[index];
			}else if(MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_TEST){
				//test
				storeUrls = Test.URLS[0];
			}else{
				//默认
				Random random = new Random();
				int index = random.nextInt(2);
				
				storeUrls = China.URLS[index];
			}
			
		}
		
		return storeUrls;
	} 
	
	/**
	 * 登录验证的地址
	 * @return
	 */
	public String[] getLoginVerifyUrls() {
		return modifyHttpUrls(getUrls(), STRING_HTTPS, CLIENT_VERIFY);
	}
	
	/**
	 * 获取订单号的地址
	 * @return
	 */
	public String[] getOrderIDUrls() {
		return modifyHttpUrls(getUrls(), STRING_HTTPS, GET_ORDER_ID);
	}
	
	/**
	 * 其他支付的地址
	 * @return
	 */
	public String[] getOtherUrls() {
		return modifyHttpUrls(getUrls(), STRING_HTTPS, OTHER);
	}
	
	/**
	 * 订单的地址
	 * @return
	 */
	public String[] getOrderUrls() {
		return modifyHttpUrls(getUrls(), STRING_HTTPS, ORDER);
	}
	
	public String getNotifyUrl(){
		// Until setLastUrl has stored a base, this is null, like the two getters below.
		return getlastUrl() == null ? null : getlastUrl() + NOTIFY;
	}
	
	public String getOtherUrl(){
		return getlastUrl() == null ? null : getlastUrl() + OTHER;
	}

	public String getOrderUrl(){
		return getlastUrl() == null ? null : getlastUrl() + ORDER;
	}


	/**
	 * 所有的http地址
	 * @return
	 */
	public String[] getHttpUrls() {
		return modifyHttpUrls(getUrls(), STRING_HTTP, null);
	}
	
	/**
	 * 所有的https地址
	 * @return
	 */
	public String[] getHttpsUrls() {
		return modifyHttpUrls(getUrls(), STRING_HTTPS, null);
	}
	
	private String[] modifyHttpUrls(String[] URLS, String prefixString, String suffixString){
		if(prefixString == null)
			prefixString = "";
		if(suffixString == null)
			suffixString = "";
		
		String[] finalURLs = new String[URLS.length];
		
		for(int i=0; i<URLS.length; i++){
			finalURLs[i] = prefixString + URLS[i] + suffixString;
		}
		
		return finalURLs;
		
	}
	
	
}
