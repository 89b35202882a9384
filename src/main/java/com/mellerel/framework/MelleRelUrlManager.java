/*
 * Builds lists of server addresses for the API endpoints. getUrls picks one array of base hosts
 * according to MelleRelPublicVariables.SP_URL_TYPE and caches it in storeUrls. The get*Urls
 * methods then copy that array, adding a scheme prefix and a path suffix through modifyHttpUrls.
 * setLastUrl keeps the base of an order-id URL, which getNotifyUrl, getOtherUrl and getOrderUrl
 * extend; these three return null until that base has been set. A shared instance comes from
 * getInstance, though the constructor is public as well.
 */
package com.mellerel.framework;

import com.mellerel.framework.url.China;
import com.mellerel.framework.url.Foreign;
import com.mellerel.framework.url.Test;

import java.util.Random;

/**
 * 接口地址获取，根据配置返回可用的地址列表。
 *
 */
public class MelleRelUrlManager {

	public final String STRING_HTTP = "http://";
	public final String STRING_HTTPS = "https://";

	public final String CLIENT_VERIFY = "/Api/ClientVerify";
	public final String GET_ORDER_ID = "/Api/GetOrderId";
	public final String OTHER = "/Api/Other";
	public final String ORDER = "/Api/Order";
	public final String NOTIFY = "/Api/Notify/";

	/**
	 * Set on the first getUrls call and never reset, so later changes to SP_URL_TYPE do not change
	 * the hosts this instance uses. It refers to the chosen row itself, not to a copy of it.
	 */
	private String[] storeUrls = null;

	private static MelleRelUrlManager sUrlManager = null;

	/** 当前使用的Url */
	private String lastUrl = null;

	public MelleRelUrlManager() {

	}

	public static synchronized MelleRelUrlManager getInstance() {
		if (sUrlManager == null) {
			sUrlManager = new MelleRelUrlManager();
		}
		return sUrlManager;
	}

	public String getlastUrl() {
		return lastUrl;
	}

	public void setLastUrl(String mLastUrl) {
		if (mLastUrl != null && mLastUrl.contains(GET_ORDER_ID)) {
			int index = mLastUrl.indexOf(GET_ORDER_ID);
			if (index > -1) {
				lastUrl = mLastUrl.substring(0, index);
			}
		}
	}

	public String[] getUrls() {
		if (this.storeUrls == null) {
			if (MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_CHINA) {
				Random random = new Random();
				// nextInt(2) returns 0 or 1, so China.URLS needs at least two rows. Because of the
				// caching, this choice is made once per instance.
				int index = random.nextInt(2);
				storeUrls = China.URLS[index];
			} else if (MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_FOREIGN) {
				storeUrls = Foreign.URLS[0];
			} else if (MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_FOREIGN_TW) {
				storeUrls = Foreign.URLS[1];
			} else if (MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_FOREIGN_UK) {
				storeUrls = Foreign.URLS[2];
			} else if (MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_TEST) {
				storeUrls = Test.URLS[0];
			} else {
				// 默认是国内生产环境
				Random random = new Random();
				int index = random.nextInt(2);
				storeUrls = China.URLS[index];
			}
		}
		return storeUrls;
	}

	public String[] getLoginVerifyUrls() {
		return modifyHttpUrls(getUrls(), STRING_HTTPS, CLIENT_VERIFY);
	}

	public String[] getOrderIDUrls() {
		return modifyHttpUrls(getUrls(), STRING_HTTPS, GET_ORDER_ID);
	}

	public String[] getOtherUrls() {
		return modifyHttpUrls(getUrls(), STRING_HTTPS, OTHER);
	}

	public String[] getOrderUrls() {
		return modifyHttpUrls(getUrls(), STRING_HTTPS, ORDER);
	}

	/**
	 * Like getOtherUrl and getOrderUrl, null before setLastUrl.
	 */
	public String getNotifyUrl() {
		if (getlastUrl() == null) {
			return null;
		}
		return getlastUrl() + NOTIFY;
	}

	public String getOtherUrl() {
		if (getlastUrl() == null) {
			return null;
		} else {
			return getlastUrl() + OTHER;
		}
	}

	public String getOrderUrl() {
		if (getlastUrl() == null) {
			return null;
		} else {
			return getlastUrl() + ORDER;
		}
	}

	public String[] getHttpUrls() {
		return modifyHttpUrls(getUrls(), STRING_HTTP, null);
	}

	public String[] getHttpsUrls() {
		return modifyHttpUrls(getUrls(), STRING_HTTPS, null);
	}

	private String[] modifyHttpUrls(String[] URLS, String prefixString, String suffixString) {
		if (prefixString == null) {
			prefixString = "";
		}
		if (suffixString == null) {
			suffixString = "";
		}
		String[] finalURLs = new String[URLS.length];
		for (int i = 0; i < URLS.length; i++) {
			finalURLs[i] = prefixString + URLS[i] + suffixString;
		}
		return finalURLs;
	}
}
