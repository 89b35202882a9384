package com.mellerel.framework.callbacklistener;

public interface IPayCallBack {

	/**支付结束后回调
	 * 
	 * @param code 支付结束的代码
	 * @param msg 消息
	 */
	public void OnFinished(int code, String msg);
}
