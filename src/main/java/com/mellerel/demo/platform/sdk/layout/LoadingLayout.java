/*
 * Shows a centred horizontal strip with a rotating loading icon followed by a white message on a
 * background from OtherUtils. Every size is a fraction of OtherUtils.getLayoutWidth over 600. init
 * builds and adds the children, and setText replaces the default message.
 */
package com.mellerel.demo.platform.sdk.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerel.framework.util.view.utils.OtherUtils;

public class LoadingLayout extends LinearLayout {

    private int mLayoutwidth;

    private TextView mText;

    public LoadingLayout(Context context) {
        super(context);
        init(context);
    }

    public void init(Context context) {
        // This is read first because createLoadingImage and createTitleView size their views from
        // it.
        mLayoutwidth = OtherUtils.getLayoutWidth(context);

        ImageView imageView = createLoadingImage(context);
        mText = createTitleView(context);
        mText.setText("正在加载...");
        setBackgroundDrawable(OtherUtils.getDrawable(context, 0xb3000000));
        // With a layout width of 900, the strip is 141 px tall and padded 45 px on each side.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, mLayoutwidth * 94 / 600);
        setLayoutParams(linearLayoutParams);
        int p = mLayoutwidth * 30 / 600;
        setPadding(p, p, p, p);
        addView(imageView);
        addView(mText);
        setGravity(Gravity.CENTER);
    }

    private ImageView createLoadingImage(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(OtherUtils.getDrawable(context, "demo_ic_loading"));
        imageView.startAnimation(OtherUtils.setAnimation(context));
        // The icon is a square of 30/600 of the layout width, with a 20/600 gap before the text;
        // with 900, that is 45 px and 30 px.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                mLayoutwidth * 30 / 600, mLayoutwidth * 30 / 600);
        linearLayoutParams.rightMargin = mLayoutwidth * 20 / 600;
        imageView.setLayoutParams(linearLayoutParams);
        return imageView;
    }

    private TextView createTitleView(Context context) {
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        // Text size is in raw pixels, 28/600 of the layout width, so 42 px when the width is 900.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutwidth * 28 / 600);
        return title;
    }

    public void setText(String msg) {
        mText.setText(msg);
    }

}
