/*
 * Callback receiving a single string result from an asynchronous request.
 */
package com.mellerel.operator.framework.util;

public interface HttpCallBack {
    void httpCallBack(String result);
}
