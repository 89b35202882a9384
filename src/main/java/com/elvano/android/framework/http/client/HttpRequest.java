/*
 * Names the HTTP methods; HttpUtils passes the constant's name to setRequestMethod.
 */
package com.elvano.android.framework.http.client;

public class HttpRequest {

	public enum HttpMethod {
		GET, POST, PUT, HEAD, MOVE, COPY, DELETE, OPTIONS, TRACE, CONNECT
	}
}
