package com.elvano.android.framework.exception;

public class HttpException extends Exception {
	private int mExceptionCode;

	public HttpException(String message) {
		super(message);
	}

	public HttpException(int exceptionCode, String message) {
		super(exceptionCode + " " + message);
		mExceptionCode = exceptionCode;
	}

	public int getExceptionCode() {
		return mExceptionCode;
	}
}
