package com.mellerel.operator.framework.callbacklistener;

/**
 * 友商sdk支付回调
 *
 */
public interface OptorPayCallBack {

    /**
	 * 充值结束，返回状态与消息
	 * @param status
	 * @param message
	 */
	public void OnFinished(int status, String message);
}
