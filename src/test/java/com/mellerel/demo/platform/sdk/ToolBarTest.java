/*
 * Drives the floating toolbar with synthetic touch events under Robolectric: taps toggle the
 * logout view, a drag moves the bar but keeps it on screen, release snaps it back to the left
 * edge, and showing it for a new activity takes it out of the old window. A second test checks
 * that a bottom bar built with a height gives its child at index 1 the full 600 px width.
 */
package com.mellerel.demo.platform.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.elvano.ttt.Screen;
import com.mellerel.demo.platform.sdk.layout.BottomLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolBarTest {
	/**
	 * Shared by every event of one gesture, since each MotionEvent must carry the down time from
	 * its ACTION_DOWN through ACTION_UP.
	 */
	private long downTime;

	private void touch(View view, int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = SystemClock.uptimeMillis();
		}
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private void tap(View bar) {
		// Down and up at the same point, so no movement is seen and the bar treats it as a tap.
		touch(bar, MotionEvent.ACTION_DOWN, 10, 110);
		touch(bar, MotionEvent.ACTION_UP, 10, 110);
	}

	@Test
	public void toolbarShowsTogglesLogoutDragsWithinTheScreenAndSnapsBack() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ToolBar toolBar = ToolBar.getInstance();
		toolBar.show(activity);
		// "S" is text inside the bar; its parent is the view holding the window layout params.
		ViewGroup bar = (ViewGroup) Screen.find(activity, "S").getParent();
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) bar.getLayoutParams();
		assertEquals(0, params.x);
		assertEquals(100, params.y);
		View logout = Screen.find(activity, "S").getRootView().findViewById(0x83);

		tap(bar);
		assertEquals(View.VISIBLE, logout.getVisibility());
		tap(bar);
		assertEquals(View.GONE, logout.getVisibility());

		int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		touch(bar, MotionEvent.ACTION_DOWN, 10, 110);
		// The move is (+140, +4890) from the down point: x follows the delta to 0 + 140, while y
		// would reach 4990 and is clamped so the bar's bottom meets the screen's bottom.
		touch(bar, MotionEvent.ACTION_MOVE, 150, 5000);
		params = (WindowManager.LayoutParams) bar.getLayoutParams();
		assertEquals(140, params.x);
		assertEquals(screenHeight - bar.getLayoutParams().height, params.y);
		touch(bar, MotionEvent.ACTION_UP, 150, 5000);
		// On release the bar snaps back to x 0.
		assertEquals(0, ((WindowManager.LayoutParams) bar.getLayoutParams()).x);

		toolBar.hide();
		assertEquals(View.GONE, bar.getVisibility());

		// Shown for the next activity, the bar leaves the earlier activity's window.
		Activity next = Robolectric.buildActivity(Activity.class).setup().get();
		toolBar.show(next);
		// Running the looper lets the removal from the old window finish before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(bar.getParent());
		assertNotNull(Screen.find(next, "S"));
	}

	@Test
	public void bottomBarFromTheHeightConstructorStacksItsRuleOverTheButtons() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// 100 is the height passed to the constructor.
		BottomLayout bottom = new BottomLayout(activity, 100);
		bottom.setLeftText("取消");
		bottom.setRightText("确认");
		// Width is exactly 600 and height at most 600, so the bar chooses its own height.
		bottom.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
		bottom.layout(0, 0, 600, bottom.getMeasuredHeight());
		// Child 1, the rule, must span the full 600 px width rather than share a row with a
		// button.
		assertEquals(600, bottom.getChildAt(1).getWidth());
	}
}
