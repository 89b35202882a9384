/*
 * Carries a request failure message; with a status code the message reads like "404 Not Found".
 */
package com.elvano.android.framework.exception;

public class HttpException extends Exception {
	public HttpException(String message) {
		super(message);
	}

	public HttpException(int exceptionCode, String message) {
		super(exceptionCode + " " + message);
	}
}
