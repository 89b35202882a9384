package com.mellerel.framework.callbacklistener;

public interface IPlatformInitCallBack {

	/**超级插件初始化回调
	 * 
	 * @param code 初始化结束的代码
	 * @param msg 消息
	 */
	public void OnInitedCallback(int code, String msg);
}
