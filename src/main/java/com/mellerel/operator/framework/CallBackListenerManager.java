/*
 * Holds one operator pay callback and delivers pay results to it: setPayCallBack stores it, and
 * callPayResult posts ret and result to it on the UI thread of MelleRelManager's current activity.
 */
package com.mellerel.operator.framework;

import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.operator.framework.callbacklistener.OptorPayCallBack;

public class CallBackListenerManager {
	
	private static String sLogTag = "operator" + CallBackListenerManager.class.getSimpleName();
	
	private static CallBackListenerManager _instance = null;
	
	public static CallBackListenerManager getInstance() {
		if (_instance == null) {
			_instance = new CallBackListenerManager();
		}
		return _instance;
	}

	// 支付完成后回调，打印支付结果
	public boolean callPayResult(final String result, final int ret) {
		MelleRelLog.d(sLogTag, "callPayResult：result=" + result + " ,ret=" + ret);

		boolean flag = false;
		// With no callback set, the result is only logged and false is returned.
		if (getPayCallBack() != null) {
			flag = true;
			// Delivered on the UI thread of MelleRelManager's current activity, which must be
			// non-null here.
			MelleRelManager.getInstance().getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The callback is fetched again inside run, so whichever one is set when the
					// post executes receives the result.
					getPayCallBack().OnFinished(ret, result);
					MelleRelLog.d(sLogTag, "callPayResult：充值回调调用结束");
				}
			});
		}

		// True means delivery was posted, not that it has already run.
		return flag;
	}
		
	//支付
	private OptorPayCallBack mPayCallBack;
	
	public void setPayCallBack(OptorPayCallBack payCallBack) {
		MelleRelLog.d(sLogTag, "setPayCallBack");
		this.mPayCallBack = payCallBack;
	}

	private OptorPayCallBack getPayCallBack() {
		MelleRelLog.d(sLogTag, "getPayCallBack");
		return this.mPayCallBack;
	}
}
