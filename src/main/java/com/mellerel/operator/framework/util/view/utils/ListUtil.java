/*
 * Shows a titled list of choices as a WindowManager view, with one BottomLayout row per string and
 * only the row's right button visible. Tapping a row removes the popup and passes that row's
 * string to the listener. One list is tracked statically: show first removes the previous list if
 * it is still attached, then adds the new one.
 */
package com.mellerel.operator.framework.util.view.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellerel.operator.framework.util.view.layout.BottomLayout;

import java.util.ArrayList;
import java.util.List;

public class ListUtil extends ScrollView {

	private onItemsListener mListener;
	private TextView mTitleLayout;
	private int mLayoutWidth;
	private static ListUtil mDialog;
	private static WindowManager mWindow;
	/**
	 * The constructor replaces this empty list before createLinearLayout reads it; a null list
	 * passed to show fails at size() in the loop.
	 */
	private List<String> mList = new ArrayList<String>();

	public static void show(Context context, String titleName, List<String> list, onItemsListener mListener) {

		// The window manager is taken from each call's context, so the list goes to the window of
		// the activity that shows it.
		mWindow = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		if (mDialog != null) {
			if (mDialog.getParent() != null) {
				// the previous list is still attached to the window manager
				mWindow.removeView(mDialog);
			}
		}
		// From here on, mDialog points at the newest list, which is what the row handlers remove.
		mDialog = new ListUtil(context, titleName, list, mListener);
		mWindow.addView(mDialog, mDialog.getParams());

	}

	private WindowManager.LayoutParams getParams() {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		params.format = PixelFormat.TRANSLUCENT;
		params.gravity = Gravity.CENTER;
		return params;
	}

	private ListUtil(Context context, String titleName, List<String> list, onItemsListener listener) {
		super(context);
		// Both assignments must come before addView, because createLinearLayout iterates mList and
		// the rows call mListener.
		mList = list;
		this.mListener = listener;
		addView(createLinearLayout(context, titleName));
	}

	private View createLinearLayout(Context context, String titleName) {
		mLayoutWidth = OtherUtils.getLayoutWidth(context);
		mTitleLayout = createTitleView(context, titleName);
		LinearLayout mlayout = createParentLayout(context);
		mlayout.addView(mTitleLayout);

		// Rows appear in list order below the title; an empty list shows only the title.
		for (int i = 0; i < mList.size(); i++) {
			BottomLayout bottom = new BottomLayout(context);
			// Each iteration captures its own final copy, so every row reports its own string.
			final String content = mList.get(i);
			bottom.setRightText(content);
			// Hiding the left button lets the right one, through its weight, fill the row beside
			// the divider.
			bottom.setVisible(false, true);
			bottom.setRightButtonListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// This removes the list held in the static mDialog, which show keeps pointing
					// at the most recently shown list.
					if (mDialog != null) {
						mWindow.removeView(mDialog);
					}
					// The listener runs after removal and gets the tapped row's text; a null
					// listener throws here.
					mListener.onClick(content);
				}
			});

			mlayout.addView(bottom);
		}
		return mlayout;

	}

	private TextView createTitleView(Context context, String titleName) {
		RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lps.addRule(RelativeLayout.CENTER_IN_PARENT);
		TextView mTitleLayout = new TextView(context);
		mTitleLayout.setGravity(Gravity.CENTER);
		// The title is white on black, unlike the black-on-white title in DialogUtil.
		mTitleLayout.setTextColor(Color.WHITE);
		mTitleLayout.setBackgroundColor(Color.BLACK);
		mTitleLayout.setText(titleName);
		mTitleLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * 40 / 600);
		mTitleLayout.setLayoutParams(lps);
		mTitleLayout.setPadding(0, mLayoutWidth * 15 / 600, 0, mLayoutWidth * 15 / 600);
		return mTitleLayout;
	}

	private LinearLayout createParentLayout(Context context) {
		LinearLayout mlayout = new LinearLayout(context);
		mlayout.setBackgroundDrawable(OtherUtils.getDrawable(context, Color.WHITE));
		mlayout.setOrientation(LinearLayout.VERTICAL);
		android.widget.FrameLayout.LayoutParams lps = new android.widget.FrameLayout.LayoutParams(mLayoutWidth,
				LayoutParams.WRAP_CONTENT);
		lps.gravity = Gravity.CENTER;
		mlayout.setLayoutParams(lps);
		return mlayout;
	}

	public static class onItemsListener {
		public void onClick(String content) {
		}

	}

}
