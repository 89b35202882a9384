/*
 * Supplies a static two-by-two host table in which all four entries are the same host.
 */
package com.mellerel.framework.url;

/**
 * 大陆环境的url
 *
 */
public class China extends UrlTemplate {
	public final static String[][] URLS = { { "main.platform-cn.example", "main.platform-cn.example" },
			{ "main.platform-cn.example", "main.platform-cn.example" } };
}
