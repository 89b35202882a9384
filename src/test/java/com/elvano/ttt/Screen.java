package com.elvano.ttt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellerel.framework.MelleRelManager;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Finds and taps what the SDK adds to an activity's window, and clears the SDK's 2 s call guards between tests. */
public final class Screen {
	private Screen() {
	}

	public static List<View> windowViews(Activity activity) {
		// Robolectric's window manager shadow records every view added to the window, in order.
		ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
		return windows.getViews();
	}

	/** The visible text view with this text in the newest window view that has one, or null. */
	public static TextView find(Activity activity, String text) {
		List<View> views = windowViews(activity);
		// Searched newest first, so a dialog added over the toolbar is found before it.
		for (int i = views.size() - 1; i >= 0; i--) {
			TextView found = find(views.get(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static TextView find(View view, String text) {
		// Text must match exactly, and hidden views never match.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())
				&& view.getVisibility() == View.VISIBLE) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public static void click(Activity activity, String text) throws Exception {
		// Waits first, because the view may only appear after work on another thread.
		Wait.until(() -> find(activity, text) != null);
		find(activity, text).performClick();
	}

	/** Taps the button with this text twice in the window that shows windowText, running the looper after each tap. */
	public static void tapTwice(Activity activity, String windowText, String button) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText matches case-insensitive substrings, and only the first match is
		// tapped. Keep button text distinct from any text laid out before it.
		find(activity, windowText).getRootView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
		for (int i = 0; i < 2; i++) {
			found.get(0).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static void resetCallGuards() throws Exception {
		// These names must match MelleRelManager's fields, or getDeclaredField throws. Zero lets a
		// repeat call inside 2 s go through.
		for (String name : new String[] { "mLastInitTime", "mLastLoginTime", "mLastLogoutTime", "mLastPayTime" }) {
			Field field = MelleRelManager.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(MelleRelManager.getInstance(), 0L);
		}
	}
}
