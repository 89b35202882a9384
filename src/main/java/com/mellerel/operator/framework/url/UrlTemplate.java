/*
 * Base URL holder whose instance array has a single host entry.
 */
package com.mellerel.operator.framework.url;

public class UrlTemplate {

	/**
	 * Instance field; static tables in subclasses with the same name hide it and do not override
	 * it.
	 */
	public String[] URLS = {
			"api.platform.example",																							
			};
	
	public UrlTemplate(){		
	}

}
