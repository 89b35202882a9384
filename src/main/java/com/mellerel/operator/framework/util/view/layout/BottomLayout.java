/*
 * Builds a bar of two equal-width buttons separated by a one-pixel gray divider, with a one-pixel
 * gray rule above them, all sized from OtherUtils.getLayoutWidth. The constructor runs init, which
 * creates the buttons, so every setter (texts, listeners, visibility) only works on buttons that
 * already exist. Callers such as the dialog and list popups build a bar and then configure it
 * through those setters.
 */
package com.mellerel.operator.framework.util.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerel.operator.framework.util.view.utils.OtherUtils;

public class BottomLayout extends LinearLayout{

	private Button  mLeftButton;
	private Button  mRightButton;
	private int mLayoutWidth;

	public BottomLayout(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		init(context);
	}

	/**
	 * The weight argument is unused; the orientation is vertical as in the other constructor.
	 */
	public BottomLayout(Context context,int weight) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		init(context);
	}

	private void init(Context context) {
		this.mLayoutWidth = OtherUtils.getLayoutWidth(context);
		
		LinearLayout linearLayout = new LinearLayout(context);
		// The bar height is 94/600 of the layout width, so a width of 600 gives 94 px and a width
		// of 900 gives 141 px; these params go on this outer layout, while the inner row gets
		// default params from addView.
		LayoutParams lps = new LayoutParams(LayoutParams.MATCH_PARENT,mLayoutWidth*94/600);
		setLayoutParams(lps);

		mLeftButton = createButton(context, OtherUtils.getSelector(context), 0);
		// Each button gets its own selector instance, so a pressed state drawn on one button does
		// not appear on the other.
		mRightButton = createButton(context, OtherUtils.getSelector(context), 0);

		TextView textView = createLine(context);

		linearLayout.addView(mLeftButton);
		linearLayout.addView(textView);
		linearLayout.addView(mRightButton);

		// The rule is added before the row so it sits on top in this vertical layout.
		addView(createH(context));
		addView(linearLayout);
	}

	private Button createButton(Context context,Drawable drawable,int weight) {

		Button button = new Button(context);
		button.setTextColor(Color.BLACK);
		// Text is 38/600 and vertical padding 20/600 of the layout width; with a width of 600 that
		// gives 38 px text and 20 px padding above and below.
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth*38/600);
		button.setBackgroundDrawable(drawable);
		button.setGravity(Gravity.CENTER);
		int paddingWidth = mLayoutWidth*20/600;
		button.setPadding(0, paddingWidth, 0, paddingWidth);
		// A width of 0 with weight 1 makes the buttons share the row equally; when one is GONE,
		// the other takes all the space left beside the divider.
		LayoutParams lps = new LayoutParams(0,LayoutParams.MATCH_PARENT, 1);
		button.setLayoutParams(lps);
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
	 * GONE, not INVISIBLE, so a hidden button gives up its share of the row; the divider stays in
	 * either case.
	 */
	public void setVisible(boolean left, boolean right) {
		mLeftButton.setVisibility(left?View.VISIBLE:View.GONE);
		mRightButton.setVisibility(right?View.VISIBLE:View.GONE);
	}

	private TextView createLine(Context context) {
		LayoutParams lps = new LayoutParams(1,LayoutParams.MATCH_PARENT);
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundColor(Color.GRAY);
		textView.setLayoutParams(lps);
		return textView;
	}
	private TextView createH(Context context) {
		LayoutParams lps = new LayoutParams(LayoutParams.MATCH_PARENT,1);
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundColor(Color.GRAY);
		textView.setLayoutParams(lps);
		return textView;
	}

}
