package com.mellerel.framework.callbacklistener;

public interface ILoginCallBack {

	/**登录结束后回调
	 * 
	 * @param uid 登录成功后分配的用户id
	 * @param session 登录成功后分配的用户session
	 * @param finishedCode 登录结束的代码
	 */
	public void onFinished(String uid, String session, int finishedCode);
}
