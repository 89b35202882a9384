/*
 * Static UI helpers: a cached base width that other views scale their sizes from, a drawable
 * loader for assets, an endlessly spinning animation, and rounded-rectangle backgrounds combined
 * into a pressed-state selector. The base width is computed on the first call and then reused, so
 * later calls ignore their context.
 */
package com.mellerel.framework.util.view.utils;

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
	/**
	 * Cached base width, 0 until getLayoutWidth first runs.
	 */
	private static int sLayoutWidth;

	public static int getLayoutWidth(Context context) {
		// Computed once. Taking the shorter side keeps it the same in portrait and landscape:
		// 1080x1920 gives 1080 * 5 / 6 = 900.
		if (sLayoutWidth <= 0) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			final int width = dm.widthPixels;
			final int heigth = dm.heightPixels;
			sLayoutWidth = Math.min(width, heigth) * 5 / 6;
		}
		return sLayoutWidth;
	}
	
	public static Drawable getDrawable(Context context, String filePath) {
		Drawable da = null;
		// try-with-resources closes the asset stream. An IOException, such as a missing asset,
		// leaves the result null.
		try (InputStream in = context.getAssets().open(filePath)) {
			da = Drawable.createFromResourceStream(context.getResources(), null, in, filePath);
		} catch (IOException e) {
		}
		return da;
	}
	
	public static AnimationSet setAnimation(Context context) {
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.setInterpolator(context, android.R.anim.linear_interpolator);
		// Turns 360 degrees around the view's center every 400 ms, repeating forever. The set
		// shares the linear interpolator, so the speed stays constant.
		Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setDuration(400);
		animationSet.addAnimation(rotateAnimation);
		return animationSet;
	}

	public static GradientDrawable getDrawable(Context cxt, int color) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setShape(GradientDrawable.RECTANGLE);
		// Integer division comes before conversion to float: a base of 900 gives 900 * 8 / 600 =
		// 12.
		d.setCornerRadius(getLayoutWidth(cxt) * 8/600);
		return d;
	}
	
	public static StateListDrawable getSelector(Context cxt) {
		StateListDrawable background = new StateListDrawable();
		// The first matching entry wins and the empty state set matches any state, so the pressed
		// entry has to come before it.
		background.addState(new int[]{android.R.attr.state_pressed}, getDrawable(cxt, Color.GRAY));
		background.addState(new int[]{}, getDrawable(cxt, Color.WHITE));
		background.addState(new int[]{android.R.attr.state_enabled}, getDrawable(cxt, Color.WHITE));
		return background;
	}
}
