/*
 * Builds a vertical bar with a one-pixel grey rule on top of a row of two equal-width buttons
 * split by a one-pixel grey vertical rule. Every size is a fraction of OtherUtils.getLayoutWidth
 * over 600. Callers set each button's text, click listener and visibility through the public
 * setters, and those setters need the buttons that init creates in the constructor.
 */
package com.mellerel.demo.platform.sdk.layout;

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

    private int mLayoutWidth;

    private Button mLeftButton;

    private Button mRightButton;

    /**
     * height is ignored; the orientation is vertical as in the other constructor.
     */
    public BottomLayout(Context context, int height) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        init(context);
    }

    public BottomLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        init(context);
    }

    private void init(Context context) {
        mLayoutWidth = OtherUtils.getLayoutWidth(context);
        LinearLayout linearLayout = new LinearLayout(context);
        // These params go on the BottomLayout itself: full width and a height of 94/600 of the
        // layout width, so 900 gives 141 px. The inner row keeps its default params.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, mLayoutWidth * 94 / 600);
        setLayoutParams(linearParams);

        // Each button gets its own drawable from a separate getSelector call.
        mLeftButton = createButton(context, OtherUtils.getSelector(context),
                0);
        mRightButton = createButton(context, OtherUtils.getSelector(context),
                0);
        TextView v = createLine(context);
        linearLayout.addView(mLeftButton);
        linearLayout.addView(v);
        linearLayout.addView(mRightButton);
        // The horizontal rule is added before the row, so it sits above the buttons.
        TextView h = createH(context);
        addView(h);
        addView(linearLayout);

    }

    private Button createButton(Context context, Drawable bg, int textSize) {
        Button button = new Button(context);
        button.setTextColor(Color.BLACK);
        // Text size and padding are raw pixels scaled from the layout width: with 900, the text is
        // 57 px and the top and bottom padding 30 px.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLayoutWidth * 38 / 600);
        button.setBackgroundDrawable(bg);
        button.setGravity(Gravity.CENTER);
        int p = mLayoutWidth * 20 / 600;
        button.setPadding(0, p, 0, p);
        // A zero width with weight 1 makes the two buttons share the row's free width equally.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.FILL_PARENT, 1.0f);
        button.setLayoutParams(linearParams);
        return button;
    }

    public void setLeftText(String text) {
        mLeftButton.setText(text);
    }

    public void setRightText(String text) {
        mRightButton.setText(text);
    }

    public void setLeftButtonListener(OnClickListener l) {
        mLeftButton.setOnClickListener(l);
    }

    public void setRightButtonListener(OnClickListener l) {
        mRightButton.setOnClickListener(l);
    }

    /**
     * A GONE button takes no space, so the other button fills the row; the vertical rule stays
     * visible either way.
     */
    public void setVisible(boolean leftVisible, boolean rightVisible) {
        mLeftButton.setVisibility(leftVisible ? View.VISIBLE : View.GONE);
        mRightButton.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
    }

    private TextView createLine(Context context) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                1, LinearLayout.LayoutParams.FILL_PARENT);
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.GRAY);
        tv.setLayoutParams(linearParams);
        return tv;
    }

    private TextView createH(Context context) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 1);
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setBackgroundColor(Color.GRAY);
        tv.setLayoutParams(linearParams);
        return tv;
    }

}
