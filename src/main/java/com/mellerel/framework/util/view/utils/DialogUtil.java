/*
 * Shows a simple alert by adding this ScrollView straight to the WindowManager as a centered,
 * wrap-content application window. The window holds a title, a tip and a BottomLayout with cancel
 * on the left and confirm on the right. Each static show overload fetches the WindowManager,
 * builds a dialog of type 1 (both buttons) or type 2 (confirm only), sets its listeners and adds
 * it. The buttons, and a released back key, remove this dialog's own view while it is attached and
 * then call the matching listener. mWindow and mDialog are static and are overwritten by every
 * show call.
 */
package com.mellerel.framework.util.view.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.framework.util.view.layout.BottomLayout;

public class DialogUtil extends ScrollView {
	/**
	 * 确定按钮事件监听
	 */
	private onDefineListener mDefineListener;

	/**
	 * 取消按钮事件监听
	 */
	private onCancelListener mCancelListener;

	/**
	 * 底部布局（确定和取消按钮）
	 */
	private BottomLayout mBottom;

	/**
	 * 标题内容
	 */
	private TextView mTitleLayout;

	/**
	 * 提示内容
	 */
	private TextView mTipText;

	/**
	 * This must be set before any child view is built, since their text sizes and padding read it.
	 */
	private int mLayoutWidth;

	/**
	 * 显示
	 *
	 * @param context
	 * @param title
	 * @param tip
	 * @param defineListener
	 * @param cancelListener
	 */
	public static void show(Context context, String title, String tip, onDefineListener defineListener,
                            onCancelListener cancelListener) {
		// Each call replaces the static mWindow and mDialog. An earlier dialog still on screen
		// removes itself through its own buttons.
		mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mDialog = new DialogUtil(context, title, tip, 1);
		// The listeners are set after the constructor has wired the buttons. This works because
		// the click handlers read these fields only at click time.
		mDialog.mDefineListener = defineListener;
		mDialog.mCancelListener = cancelListener;
		mWindow.addView(mDialog, mDialog.getParams());
	}

	/**
	 * 显示注销界面
	 */
	public static void show(Context context, onDefineListener defineListener, onCancelListener cancelListener) {
		mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Same as the first overload but with a fixed logout title and confirmation prompt.
		mDialog = new DialogUtil(context, "注销", "你确定要注销吗", 1);
		mDialog.mDefineListener = defineListener;
		mDialog.mCancelListener = cancelListener;
		mWindow.addView(mDialog, mDialog.getParams());
	}

	/**
	 * 仅带确认按钮的提示显示
	 */
	public static void show(Context context, String title, String tip, onDefineListener defineLiten) {
		mWindow = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Type 2 hides the cancel button and sets no cancel listener, so the back key here only
		// removes the window.
		mDialog = new DialogUtil(context, title, tip, 2);
		mDialog.mDefineListener = defineLiten;
		mWindow.addView(mDialog, mDialog.getParams());
	}

	/**
	 * 新建窗体参数
	 */
	private WindowManager.LayoutParams getParams() {
		// TRANSLUCENT keeps the alpha channel, so the transparent pixels at the rounded corners of
		// the white panel stay see-through instead of being filled.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		params.format = PixelFormat.TRANSLUCENT;
		params.gravity = Gravity.CENTER;
		return params;
	}

	/**
	 * 确定事件监听
	 */
	public static class onDefineListener {
		/**
		 * The default does nothing. Callers pass an anonymous subclass that overrides onClick.
		 */
		public void onClick() {}
	}

	/**
	 * 取消事件监听
	 */
	public static class onCancelListener {
		public void onClick() {}
	}

	/**
	 * 窗体
	 */
	private static WindowManager mWindow;

	/**
	 * The most recently built dialog, replaced on every show call.
	 */
	private static DialogUtil mDialog;
	private DialogUtil(Context context, String title, String tip, int type) {
		super(context);
		View layout = createLinearLayout(context, title, tip, type);
		addView(layout);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Acting only on ACTION_UP makes one back press close the dialog and call the listener
		// once instead of twice.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			if (event.getAction() == KeyEvent.ACTION_UP) {
				// getParent() is null once the view has been removed, and removeView on a view
				// that is not attached throws IllegalArgumentException.
				if (mWindow != null && getParent() != null) {
					// Each dialog removes itself, not the latest one shown, and only while attached.
					mWindow.removeView(DialogUtil.this);
				}
				// The cancel listener runs after removal. It is null for type 2, hence the check.
				if (mCancelListener != null) {
					mCancelListener.onClick();
				}
			}
			// The event still goes to super in both branches, and its result is returned.
			return super.dispatchKeyEvent(event);
		} else {
			return super.dispatchKeyEvent(event);
		}

	}
	private View createLinearLayout(Context context, String title, String tip, int type) {
		mLayoutWidth = OtherUtils.getLayoutWidth(context);
		mTitleLayout = createTitleView(context, title);
		mTipText = createTextView(context, tip);
		mBottom = new BottomLayout(context);
		mBottom.setRightText("确认");
		mBottom.setLeftText("取消");
		// Type 2 hides the left button. Any other type leaves both buttons visible.
		if (type == 2) {
			mBottom.setVisible(false, true);
		}
		if (type == 1) {
			mBottom.setLeftButtonListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same guard as the back key, so a second tap after removal does not call
					// removeView again.
					if (getParent() != null) {
						mWindow.removeView(DialogUtil.this);
					}
					if (mCancelListener != null) {
						mCancelListener.onClick();
					}
				}
			});
		}
		// The confirm button is wired for every type, removing the window before notifying.
		mBottom.setRightButtonListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getParent() != null) {
					mWindow.removeView(DialogUtil.this);
				}
				if (mDefineListener != null) {
					mDefineListener.onClick();
				}
			}
		});
		// Title, tip and buttons stack top to bottom in the white panel.
		LinearLayout parent = createParentLayout(context);
		parent.addView(mTitleLayout);
		parent.addView(mTipText);
		parent.addView(mBottom);
		MelleRelLog.e("DialogUtil", "show");
		return parent;
	}
	
	private TextView createTitleView(Context context, String title) {
		RelativeLayout.LayoutParams title_params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);// 标题
		title_params.addRule(RelativeLayout.CENTER_IN_PARENT);
		TextView mTitleLayout = new TextView(context);
		mTitleLayout.setGravity(Gravity.CENTER);
		mTitleLayout.setTextColor(Color.BLACK);
		mTitleLayout.setText(title);
		// With a base of 600 the title text is 40 px with 15 px padding above and below.
		mTitleLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, (mLayoutWidth * 40 / 600));
		mTitleLayout.setLayoutParams(title_params);
		mTitleLayout.setPadding(0, (mLayoutWidth * 15 / 600), 0, (mLayoutWidth * 15 / 600));
		return mTitleLayout;
	}
	
	private TextView createTextView(Context context, String tip) {
		FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);// 提示
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(Color.BLACK);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (mLayoutWidth * 30 / 600));
		text.setLayoutParams(tipParams);
		// Bottom padding only, to space the tip from the button bar.
		text.setPadding(0, 0, 0, (mLayoutWidth * 30 / 600));
		text.setText(tip);
		return text;
	}

	private LinearLayout createParentLayout(Context context) {
		LinearLayout parent = new LinearLayout(context);
		// A white rounded rectangle whose corner radius is 8/600 of the base width.
		parent.setBackgroundDrawable(OtherUtils.getDrawable(context, Color.WHITE));
		parent.setOrientation(LinearLayout.VERTICAL);
		// The panel is exactly the base width, 5/6 of the shorter screen side. It uses FrameLayout
		// params because ScrollView is a FrameLayout.
		FrameLayout.LayoutParams parent_params = new FrameLayout.LayoutParams(mLayoutWidth, LayoutParams.WRAP_CONTENT);
		parent_params.gravity = Gravity.CENTER;
		parent.setLayoutParams(parent_params);
		return parent;
	}
}
