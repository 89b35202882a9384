/*
 * Receives the status, message and order id that an order-id request produces.
 */
package com.mellerel.operator.framework.platform;

public interface IGetOrderIdCallBack {
    void callBack(int status, String msg, String order_id);
}
