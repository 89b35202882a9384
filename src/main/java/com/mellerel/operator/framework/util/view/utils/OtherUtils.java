/*
 * Shared sizing and drawing helpers for the popups: a cached base width that every size is scaled
 * from, rounded solid-color drawables, a pressed/normal selector built from them, a loader for
 * drawables stored as assets, and an endless spin animation.
 */
package com.mellerel.operator.framework.util.view.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;

import java.io.IOException;
import java.io.InputStream;

public final class OtherUtils {

	private static int sLayoutWidth;

	// five sixths of the shorter screen side, computed once
	public static int getLayoutWidth(Context context) {
		// Using the shorter side keeps the value the same in either orientation; a 1080x1920
		// screen gives 1080*5/6 = 900.
		if (sLayoutWidth <= 0) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int dmWidth = dm.widthPixels;
			int dmHeight = dm.heightPixels;
			sLayoutWidth = Math.min(dmWidth, dmHeight) * 5 / 6;
		}
		return sLayoutWidth;
	}

	public static Drawable getDrawable(Context context, String name) {
		Drawable drawable = null;
		// try-with-resources closes the stream; a missing asset raises IOException, and the method
		// then returns null.
		try (InputStream in = context.getAssets().open(name)) {
			drawable = Drawable.createFromResourceStream(
					context.getResources(), null, in, name);
		} catch (IOException e) {
		}
		return drawable;
	}

	public static AnimationSet setAnimation(Context context) {
		AnimationSet animationset = new AnimationSet(true); 
		animationset.setInterpolator(context, android.R.anim.linear_interpolator);
		RotateAnimation mRotate = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		mRotate.setRepeatCount(Animation.INFINITE);
		// Each full turn takes 400 ms, around the view's center, and repeats without end.
		mRotate.setDuration(400);
		animationset.addAnimation(mRotate);
		return animationset;
	}

	public static GradientDrawable getDrawable(Context context, int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setShape(GradientDrawable.RECTANGLE);
		// The corner radius is 8/600 of the base width, so a width of 900 gives 12 px.
		drawable.setCornerRadius(getLayoutWidth(context) * 8 / 600);
		return drawable;
	}

	public static StateListDrawable getSelector(Context context) {
		StateListDrawable selector = new StateListDrawable();
		// A StateListDrawable uses the first entry that matches, so pressed is listed before the
		// empty state set, which matches any state.
		selector.addState(new int[] { android.R.attr.state_pressed }, getDrawable(context, Color.GRAY));
		selector.addState(new int[] {}, getDrawable(context, Color.WHITE));
		selector.addState(new int[] { android.R.attr.state_enabled, }, getDrawable(context, Color.WHITE));
		return selector;
	}
}
