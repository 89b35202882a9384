/*
 * Builds a bottom button bar as a vertical LinearLayout: a 1-pixel gray rule on top of a
 * horizontal row holding two equal-width buttons split by a 1-pixel gray divider. Every size is a
 * fraction over 600 of OtherUtils.getLayoutWidth, so the bar keeps its proportions on any screen.
 * The public setters only forward text, click listeners and visibility to the two buttons.
 */
package com.mellerel.framework.util.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerel.framework.util.view.utils.OtherUtils;

public class BottomLayout extends LinearLayout {
	private Button mLeftButton;
	private Button mRightButton;
	/**
	 * Base width used for scaling. With a base of 600, the bar is 94 px tall and the text is 38 px
	 * with 20 px vertical padding.
	 */
	private int mLayoutWidth;

	public BottomLayout(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		init(context);
	}
	
	/**
	 * The orientation is vertical as in the other constructor.
	 */
	public BottomLayout(Context context, int isNoParent) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		init(context);
	}
	
	private void init(Context context) {
		// This must come first, because the height below and createButton both read mLayoutWidth,
		// which is 0 until set.
		mLayoutWidth = OtherUtils.getLayoutWidth(context);
		// A new LinearLayout defaults to horizontal orientation, so the buttons and divider sit
		// side by side.
		LinearLayout parent = new LinearLayout(context);
		// Integer arithmetic gives the height: a base width of 900 gives 900 * 94 / 600 = 141 px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (mLayoutWidth *  94 / 600));
		this.setLayoutParams(params);
		// getSelector builds a new StateListDrawable on each call, so the two buttons do not share
		// one background instance.
		mLeftButton = createButton(context, OtherUtils.getSelector(context), 0);
		mRightButton = createButton(context, OtherUtils.getSelector(context), 0);
		TextView lineV = createLine(context);
		// Child order fixes the on-screen order: left button, divider, right button.
		parent.addView(mLeftButton);
		parent.addView(lineV);
		parent.addView(mRightButton);
		// The horizontal rule is added before the row, so it sits above the buttons.
		addView(createH(context));
		addView(parent);
	}

	private Button createButton(Context context, Drawable drawable, int drawableId) {
		Button button = new Button(context);
		button.setTextColor(Color.BLACK);
		// The size is in raw pixels, so it scales with the base width and not with the user's font
		// scale.
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, (mLayoutWidth * 38 / 600));
		button.setBackgroundDrawable(drawable);
		button.setGravity(Gravity.CENTER);
		int padding = mLayoutWidth * 20 / 600;
		button.setPadding(0, padding, 0, padding);
		// Width 0 with weight 1 on both buttons splits the row's remaining width equally between
		// them.
		LinearLayout.LayoutParams params_right = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		button.setLayoutParams(params_right);
		return button;
	}
	
	public void setLeftText(String text) {
		mLeftButton.setText(text);
	}
	
	public void setRightText(String text) {
		mRightButton.setText(text);
	}
	
	public void setLeftButtonListener(OnClickListener listener) {
		mLeftButton.setOnClickListener(listener);
	}
	
	public void setRightButtonListener(OnClickListener listener) {
		mRightButton.setOnClickListener(listener);
	}
	
	/**
	 * GONE drops a button from layout, so the other one's weight lets it take the whole row beside
	 * the divider.
	 */
	public void setVisible(boolean left, boolean right) {
		mLeftButton.setVisibility((left ? View.VISIBLE : View.GONE));
		mRightButton.setVisibility((right ? View.VISIBLE : View.GONE));
	}
	
	private TextView createLine(Context context) {
		// 1 px wide and as tall as the row, between the two buttons.
		LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT);
		TextView lineV = new TextView(context);
		lineV.setGravity(Gravity.CENTER);
		lineV.setBackgroundColor(Color.GRAY);
		lineV.setLayoutParams(lineParams);
		return lineV;
	}
	
	private TextView createH(Context context) {
		// Full width and 1 px tall, drawn above the button row.
		LinearLayout.LayoutParams h_param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		TextView h_line = new TextView(context);
		h_line.setGravity(Gravity.CENTER);
		h_line.setBackgroundColor(Color.GRAY);
		h_line.setLayoutParams(h_param);
		return h_line;
	}
}
