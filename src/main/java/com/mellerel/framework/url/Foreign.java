/*
 * Supplies a static three-row host table. Each row starts with one regional host and lists the
 * other two after it, so every host leads exactly one row.
 */
package com.mellerel.framework.url;

/**
 * 海外环境的url
 *
 */
public class Foreign extends UrlTemplate{
	public final static String[][] URLS = {
		{"us.platform-intl.example", "tw.platform-intl.example", "fr.platform-intl.example"},
		{"tw.platform-intl.example", "us.platform-intl.example", "fr.platform-intl.example"},
		{"fr.platform-intl.example", "us.platform-intl.example", "tw.platform-intl.example"}
	};
}
