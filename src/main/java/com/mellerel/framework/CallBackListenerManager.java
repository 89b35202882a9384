/*
 * Holds one listener of each kind set by the game and delivers SDK results to it. Each call method
 * logs, wraps the listener call in a Runnable and hands it to runOnUi, which returns false when
 * that listener is not set. Otherwise the call runs on the UI thread of MelleRelManager's current
 * activity, or on the calling thread when there is no activity. Setting a listener again replaces
 * the earlier one.
 */
package com.mellerel.framework;

import android.app.Activity;

import com.mellerel.framework.callbacklistener.IExitCallBack;
import com.mellerel.framework.callbacklistener.ILoginCallBack;
import com.mellerel.framework.callbacklistener.ILogoutCallBack;
import com.mellerel.framework.callbacklistener.IPayCallBack;
import com.mellerel.framework.callbacklistener.IPlatformInitCallBack;
import com.mellerel.framework.callbacklistener.IShowLogoCallBack;
import com.mellerel.framework.util.MelleRelLog;

/**
 * 保存游戏方设置的回调，结果在当前activity的UI线程中回调。
 */
public class CallBackListenerManager {

	private static String sLogTag = CallBackListenerManager.class.getSimpleName();

	private static CallBackListenerManager _instance = null;

	private IPlatformInitCallBack mPlatformInitCallBack;
	private ILoginCallBack mLoginCallBack;
	private ILogoutCallBack mLogoutCallBack;
	private IPayCallBack mPayCallBack;
	private IExitCallBack mExitCallBack;
	private IShowLogoCallBack mShowLogoCallBack;

	/**
	 * Created on first use; every caller shares this instance and its listeners.
	 */
	public static CallBackListenerManager getInstance() {
		if (_instance == null) {
			_instance = new CallBackListenerManager();
		}
		return _instance;
	}

	public void setPlatformInitCallBack(IPlatformInitCallBack platformInitCallBack) {
		this.mPlatformInitCallBack = platformInitCallBack;
	}

	public void setLoginCallBack(ILoginCallBack loginCallBack) {
		this.mLoginCallBack = loginCallBack;
	}

	public void setLogoutCallBack(ILogoutCallBack logoutCallBack) {
		this.mLogoutCallBack = logoutCallBack;
	}

	public void setPayCallBack(IPayCallBack payCallBack) {
		this.mPayCallBack = payCallBack;
	}

	public void setExitCallBack(IExitCallBack exitCallBack) {
		this.mExitCallBack = exitCallBack;
	}

	public void setShowLogoCallBack(IShowLogoCallBack showLogoCallBack) {
		this.mShowLogoCallBack = showLogoCallBack;
	}

	// 初始化完成后回调
	public boolean callPlatformInitResult(final String msg, final int code) {
		MelleRelLog.d(sLogTag, "callPlatformInitResult：msg=" + msg + " ,code=" + code);
		return runOnUi(mPlatformInitCallBack == null ? null : new Runnable() {
			@Override
			public void run() {
				// The listener takes the code first, the reverse of this method's parameter order.
				mPlatformInitCallBack.OnInitedCallback(code, msg);
			}
		});
	}

	// 登录完成后回调
	public boolean callLoginResult(final String uid, final String session, final int code) {
		MelleRelLog.d(sLogTag, "callLoginResult：uid=" + uid + " ,code=" + code);
		return runOnUi(mLoginCallBack == null ? null : new Runnable() {
			@Override
			public void run() {
				mLoginCallBack.onFinished(uid, session, code);
			}
		});
	}

	// 注销完成后回调
	public boolean callLogoutResult(final String msg, final int code, final int logoutType) {
		MelleRelLog.d(sLogTag, "callLogoutResult：msg=" + msg + " ,code=" + code);
		return runOnUi(mLogoutCallBack == null ? null : new Runnable() {
			@Override
			public void run() {
				mLogoutCallBack.onFinished(msg, code, logoutType);
			}
		});
	}

	// 支付完成后回调
	public boolean callPayResult(final String result, final int ret) {
		MelleRelLog.d(sLogTag, "callPayResult：result=" + result + " ,ret=" + ret);
		return runOnUi(mPayCallBack == null ? null : new Runnable() {
			@Override
			public void run() {
				// The same swap applies here: ret goes first and result second.
				mPayCallBack.OnFinished(ret, result);
			}
		});
	}

	// 退出游戏后回调
	public boolean callExitGameResult(final String result, final int code) {
		MelleRelLog.d(sLogTag, "callExitGameResult：result=" + result + " ,code=" + code);
		return runOnUi(mExitCallBack == null ? null : new Runnable() {
			@Override
			public void run() {
				mExitCallBack.onFinished(result, code);
			}
		});
	}

	// 闪屏结束后回调
	public boolean callShowLogoResult(final String msg, final int code) {
		MelleRelLog.d(sLogTag, "callShowLogoResult：msg=" + msg + " ,code=" + code);
		return runOnUi(mShowLogoCallBack == null ? null : new Runnable() {
			@Override
			public void run() {
				mShowLogoCallBack.onFinished(msg, code);
			}
		});
	}

	// 没有设置回调时返回false；没有activity时在当前线程回调
	private boolean runOnUi(Runnable callBack) {
		// A null Runnable means the listener was unset when the result came in, so nothing runs.
		if (callBack == null) {
			return false;
		}
		Activity activity = MelleRelManager.getInstance().getActivity();
		if (activity == null) {
			// With no activity, the listener runs synchronously before this returns, on whatever
			// thread made the call.
			callBack.run();
		} else {
			// runOnUiThread runs at once when already on the UI thread and posts otherwise, so
			// true means dispatched, not necessarily delivered yet.
			activity.runOnUiThread(callBack);
		}
		return true;
	}
}
