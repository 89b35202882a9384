/*
 * Host table for another environment, with a single one-entry row.
 */
package com.mellerel.operator.framework.url;

public class Test extends UrlTemplate {

	public Test(){
	}
	
	/**
	 * Static, so it sits beside the inherited instance URLS array rather than replacing it.
	 */
	public static final String[][] URLS = {
		{"qa.platform.example"},	
		
	};

}
