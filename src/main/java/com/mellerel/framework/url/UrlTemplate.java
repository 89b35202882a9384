/*
 * Base type holding an instance array of one host. A subclass's static URLS hides this field
 * rather than replacing it.
 */
package com.mellerel.framework.url;

/**
 * 所有url的基类
 *
 */
public class UrlTemplate {
	public String[] URLS = { "main.platform-cn.example"	};
}
