/*
 * Supplies a static host table made of a single row holding one host.
 */
package com.mellerel.framework.url;

/**
 * 测试环境的url
 *
 */
public class Test extends UrlTemplate{
	public final static String[][] URLS = {
		{"qa.platform-cn.example"}
	};
}
