/*
 * Manages one shared loading dialog: an AlertDialog whose content is a LoadingLayout. show accepts
 * only Activity contexts; it updates the text if the current dialog is showing, and otherwise
 * creates a non-cancelable dialog and shows it unless the activity is finishing. dissmiss closes
 * it through the same static mDialog and mContext, and only while that activity is still running.
 */
package com.mellerel.operator.framework.util.view.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;

import com.mellerel.operator.framework.util.view.layout.LoadingLayout;

public class  LoadingUtil extends AlertDialog{
	private LoadingLayout mLayout; 
	private int mLayoutWidth;
	private static LoadingUtil mDialog;
	private static Context mContext;
	
	public static void show(Context context,String mLoaddingText) {
		// A non-Activity context is ignored, and mContext keeps the activity from the previous
		// call.
		if (context instanceof Activity) {
        	mContext = context;
		} else {
			return;
		}
		// A dialog that is already showing is reused, so repeated calls only change its text.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.setText(mLoaddingText);
			return;
		}
		mDialog = new LoadingUtil((Activity)mContext);
		// Because the dialog is not cancelable, the back key does not close it; only dissmiss
		// does.
		mDialog.setCancelable(false);
		mDialog.setText(mLoaddingText);
		boolean isRunning = true;
		Activity presentActivity = (Activity) mContext;
		// A dialog is created but not shown when the activity is already finishing.
		if (presentActivity != null && presentActivity.isFinishing()) {
			isRunning = false;
		}
		if (isRunning)
			mDialog.show();
	}
	public static void dissmiss() {
		try {
			if (mContext instanceof Activity) {
				final Activity presentActivity = (Activity)mContext;
				// The check uses the activity from the most recent show call with an Activity
				// context.
				if(presentActivity != null && !presentActivity.isFinishing() && mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
			}
		} catch (Exception e) {
		}
	}
	
	private LoadingUtil(Activity context){
		super(context);
		init(context);
	}

	private void init(Activity context) {
		// The layout is built in the constructor so that setText works before show triggers
		// onCreate.
		mLayout = new LoadingLayout(context);
		mLayoutWidth = OtherUtils.getLayoutWidth(context);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(mLayout);
		// The window width is 5/6 of the layout width, so a width of 600 gives a 500 px window.
		getWindow().setLayout(mLayoutWidth*5/6, LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);
	}
	private void setText(String text) {
		mLayout.setText(text);
	}


}
