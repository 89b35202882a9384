/*
 * Host table for one environment, kept as static string pairs.
 */
package com.mellerel.operator.framework.url;

public class China extends UrlTemplate {

	public China(){
		
	}
	
	/**
	 * This static field hides the inherited instance URLS array; China.URLS yields this two-row
	 * table, not the base one.
	 */
	public static final String[][] URLS = {
		{"api.platform.example","api.platform.example"},	
		
		{"api.platform.example","api.platform.example"},
		
	};
	
}
