/*
 * Shows a centered horizontal row with a spinning image loaded from the asset "demo_ic_loading"
 * and a white label, on a rounded, partly transparent black background. The label starts with a
 * default loading text that setText replaces, and every size scales from the shared layout width.
 */
package com.mellerel.operator.framework.util.view.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerel.operator.framework.util.view.utils.OtherUtils;

public class LoadingLayout extends LinearLayout{


	private TextView  mText;
	private int mLayoutwidth;

	public LoadingLayout(Context context) {
		super(context);
		init(context);
	}
	public void init(Context context) {
		this.mLayoutwidth = OtherUtils.getLayoutWidth(context);

		ImageView pro = createLoadingImage(context);

		mText = createTitleView(context);
		// mText must exist before this call, because setText uses it directly.
		setText("正在加载...");

		setBackgroundDrawable(OtherUtils.getDrawable(context, 0xb3000000));
		// The height is 94/600 of the width, and the padding is 30/600 on each side; with a width
		// of 600 that gives 94 px in total, with 34 px left for the image and text.
		LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT,mLayoutwidth*94/600);
		this.setLayoutParams(lp1);
		
		int padding = mLayoutwidth * 30 / 600;
		setPadding(padding, padding, padding, padding);

		addView(pro);
		addView(mText);
		
		setGravity(Gravity.CENTER);

	}
	private ImageView createLoadingImage(Context context){
		ImageView pro = new ImageView(context);
		pro.setImageDrawable(OtherUtils.getDrawable(context, "demo_ic_loading"));
		pro.startAnimation(OtherUtils.setAnimation(context));
		// The image is a square 30/600 of the width with a 20/600 gap before the text, which is 30
		// px and 20 px at a width of 600.
		LayoutParams lp = new LayoutParams(mLayoutwidth*30/600,mLayoutwidth*30/600);
		lp.rightMargin = (int)(mLayoutwidth*20/600);
		pro.setLayoutParams(lp);
		return pro;
	}
	private TextView createTitleView(Context context) {
		TextView mTitleLayout = new TextView(context);
		mTitleLayout.setTextColor(Color.WHITE);
		mTitleLayout.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutwidth*28/600);
		return mTitleLayout;
	}

	public void setText(String text) {
		mText.setText(text);
	}

}
