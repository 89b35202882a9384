/*
 * Shows a confirmation popup as a view added straight to the WindowManager: a white panel holding
 * a title, a message and a BottomLayout bar. Each show overload creates an instance, sets the
 * listeners on it and adds it. A button click or a back-key release removes the view if it is
 * still attached, then calls the matching listener. Type 1 keeps cancel and confirm; type 2 hides
 * cancel and leaves only confirm. The static mWindow is shared by all instances and replaced on
 * every show.
 */
package com.mellerel.operator.framework.util.view.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.operator.framework.util.view.layout.BottomLayout;

public class DialogUtil extends ScrollView{

	private onCancelListener mCancelListener;
	private onDefineListener mDefineListener;
	private BottomLayout    mBottom;
	private TextView             mTitleLayout;
	private TextView             mTipText;
	private int                  mLayoutWidth;
	private static DialogUtil mDialog;
	private static WindowManager   mWindow;

	/**
	 * Each show replaces the static reference without removing a dialog that is already showing;
	 * every dialog removes itself through its own buttons or the back key.
	 */
	public static void show(Context context,String titleName,String tipName,onDefineListener define,onCancelListener cancel) {

		// The manager is kept statically because the button and key handlers use it later to
		// remove the view.
		mWindow = (WindowManager)context.getSystemService(context.WINDOW_SERVICE);

		mDialog = new DialogUtil(context,titleName,tipName,1);
		// The handlers read these fields at click time, so assigning them after construction still
		// takes effect.
		mDialog.mDefineListener = define;
		mDialog.mCancelListener = cancel;

		mWindow.addView(mDialog,mDialog.getParams());
	}
	
	public static void show(Context context, onDefineListener define,
			onCancelListener cancel) {
		mWindow = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		// This overload uses a fixed logout title and question, with both buttons shown.
		mDialog = new DialogUtil(context, "注销", "你确定要注销吗", 1);
		mDialog.mDefineListener = define;
		mDialog.mCancelListener = cancel;
		mWindow.addView(mDialog, mDialog.getParams());
	}

	public static void show(Context context, String titleName, String tipName, onDefineListener define) {
		mWindow = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		// Type 2 sets no cancel listener, so the back key only removes the view and calls nothing.
		mDialog = new DialogUtil(context, titleName, tipName, 2);
		mDialog.mDefineListener = define;
		mWindow.addView(mDialog, mDialog.getParams());
	}

	private WindowManager.LayoutParams getParams() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height=WindowManager.LayoutParams.WRAP_CONTENT;
		// WRAP_CONTENT sizes the window to the panel, whose width createParentLayout fixes at the
		// layout width; TRANSLUCENT lets the rounded corners show the content behind.
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		params.format = PixelFormat.TRANSLUCENT;
		params.gravity = Gravity.CENTER;
		return params;
	}


	private DialogUtil(Context context,String titleName,String tipName,int type) {
		super(context);
		this.addView(createLinearLayout(context,titleName,tipName,type));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Reacting only to ACTION_UP makes one press act once instead of on both down and up.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			if (mWindow != null && getParent() != null) {
				// This dialog removes itself, not a newer one, and only while it is attached.
				mWindow.removeView(DialogUtil.this);
			}
			if (mCancelListener != null) {
				mCancelListener.onClick();
			}
		}
		// The key still goes to super after any removal, so normal dispatch continues.
		return super.dispatchKeyEvent(event);
	}

	private View createLinearLayout(Context context, String titleName, String tipName, int type) {
		// This must come first, because the title, message and panel builders all scale from
		// mLayoutWidth.
		mLayoutWidth = OtherUtils.getLayoutWidth(context);
		mTitleLayout = createTitleView(context,titleName);
		mTipText = createTextView(context, tipName);
		mBottom = new BottomLayout(context);
		mBottom.setRightText("确认");
		mBottom.setLeftText("取消");
		if (type == 2) {
			mBottom.setVisible(false, true);
		}
		// Only type 1 gets a left listener; in type 2 that button is hidden and has no handler.
		if (type == 1) {
			mBottom.setLeftButtonListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The getParent check skips removeView on a view that is already detached, for
					// example after a second tap.
					if (getParent() != null) {
						mWindow.removeView(DialogUtil.this);
					}
					
					if (mCancelListener != null) {
						mCancelListener.onClick();
					}
				}
			});
		}
		mBottom.setRightButtonListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (getParent() != null) {
					mWindow.removeView(DialogUtil.this);
				}
				// The view is removed before the callback runs, so the callback may show another
				// popup.
				if (mDefineListener != null) {
					mDefineListener.onClick();
				}
			}
		});
		LinearLayout mlayout = createParentLayout(context);
		mlayout.addView(mTitleLayout);
		mlayout.addView(mTipText);
		mlayout.addView(mBottom);
		// This logs at error level each time a dialog's views are built.
		MelleRelLog.e("DialogUtil","show");
		return mlayout;
	}

	private TextView createTitleView(Context context,String titleName) {
		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		lps.addRule(RelativeLayout.CENTER_IN_PARENT);
		TextView mTitleLayout = new TextView(context);
		mTitleLayout.setGravity(Gravity.CENTER);
		mTitleLayout.setTextColor(Color.BLACK);
		mTitleLayout.setText(titleName);
		// Title text is 40/600 and vertical padding 15/600 of the width, which is 40 px and 15 px
		// at a width of 600.
		mTitleLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth*40/600);
		mTitleLayout.setLayoutParams(lps);
		mTitleLayout.setPadding(0, mLayoutWidth*15/600, 0, mLayoutWidth*15/600);
		return mTitleLayout;
	}

	private TextView createTextView(Context context,String tipName) {
		android.widget.FrameLayout.LayoutParams lps = new android.widget.FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		TextView mTextLayout = new TextView(context);
		mTextLayout.setGravity(Gravity.CENTER);
		mTextLayout.setTextColor(Color.BLACK);
		mTextLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth*30/600);
		mTextLayout.setLayoutParams(lps);
		mTextLayout.setPadding(0, 0, 0, mLayoutWidth*30/600);
		mTextLayout.setText(tipName);
		return mTextLayout;
	}

	private LinearLayout createParentLayout(Context context) {
		LinearLayout mlayout = new LinearLayout(context);
		mlayout.setBackgroundDrawable(OtherUtils.getDrawable(context, Color.WHITE));
		mlayout.setOrientation(LinearLayout.VERTICAL);
		// The panel is exactly the layout width and is centered inside this ScrollView.
		android.widget.FrameLayout.LayoutParams lps = new android.widget.FrameLayout.LayoutParams(mLayoutWidth, LayoutParams.WRAP_CONTENT);
		lps.gravity = Gravity.CENTER;
		mlayout.setLayoutParams(lps); 
		return mlayout;
	}

	/**
	 * The listeners are plain classes with empty onClick methods; callers subclass them and
	 * override onClick, and the base version does nothing.
	 */
	public static class onCancelListener {
		public void onClick() {
		}

	}

	public static class onDefineListener {
		public void onClick() {}
	}

}
