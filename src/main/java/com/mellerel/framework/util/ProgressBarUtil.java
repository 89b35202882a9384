/*
 * Shows and hides a "please wait" loading dialog through LoadingUtil.
 */
package com.mellerel.framework.util;

import android.app.Activity;

import com.mellerel.operator.framework.util.view.utils.LoadingUtil;

/**
 * 网络请求时显示的加载框。
 */
public class ProgressBarUtil {

	public static void showProgressBar(Activity activity) {
		LoadingUtil.show(activity, "请稍候...");
	}

	public static void hideProgressBar(Activity activity) {
		// The activity argument is not used; dismissal goes through LoadingUtil alone.
		LoadingUtil.dissmiss();
	}
}
