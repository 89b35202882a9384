/*
 * Shows a small floating overlay in the current activity's window through WindowManager: a square
 * "S" label with a logout button beside it, which starts hidden. A single shared instance is kept.
 * show() attaches the overlay and places it. Touches on the overlay go to a GestureDetector whose
 * listener drags the window on scroll, toggles the logout button on a tap, and moves the window
 * back to the left edge when the finger lifts after a drag. The one mLayoutParams object is
 * changed in place, and each change reaches the screen only through updateViewLayout.
 */
package com.mellerel.demo.platform.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ToolBar {

	private static final String TAG = ToolBar.class.getSimpleName();
	/**
	 * Created on the first getInstance call and then reused, so the overlay state outlives any
	 * single activity.
	 */
	private static ToolBar sToolBar = null;
	private Activity mActivity = null;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams mLayoutParams;
	private TextView mIconView;
	private Button mLogoutButton;
	private RelativeLayout mImageLayout;
	private RelativeLayout mLogoutLayout;
	private GestureDetector mGestureDetector;
	private GestureListener mGestureListener;
	private int mToolbarHeight;
	private int mLayoutWidth;
	private int mToolbarMargin;
	private int mListItemWidth;
	private int mListHeight;
	private float mListLines;
	/**
	 * Both stay -1 until show reads the display size; the clamping in onScroll and onSingleTapUp
	 * depends on them.
	 */
	private int mScreenWidth = -1;
	private int mScreenHeight = -1;
	/**
	 * Tracks whether the logout button is showing; while it is true, onScroll does not move the
	 * window.
	 */
	private boolean mLogoutVisible = false;

	public static ToolBar getInstance() {
		if(sToolBar == null) {
			sToolBar = new ToolBar();
		}
		
		return sToolBar;
	}

	/**
	 * A null activity does nothing. Otherwise every call, even for the activity already attached,
	 * records the screen size and puts the window back at x 0, y 100 px from the top-left before
	 * making it visible.
	 */
	public void show(Activity activity) {
		if(init(activity)) {
			mScreenWidth = getDisplay().x;
			mScreenHeight = getDisplay().y;
			mLayoutParams.y = 100;
			mLayoutParams.x = 0;
			mLayoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
			mWindowManager.updateViewLayout(mImageLayout, mLayoutParams);
			
			mImageLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only changes visibility; the view stays added to the window manager. mImageLayout is null
	 * until the first successful init.
	 */
	public void hide() {
		mImageLayout.setVisibility(View.GONE);
	}

	private boolean init(Activity activity) {
		if(activity == null) {
			return false;
		}
		
		// Already attached to this activity's window
		if(activity == mActivity) {
			return true;
		}
				
		// The view added for an earlier activity is removed from that activity's window first.
		if (mImageLayout != null && mImageLayout.getParent() != null) {
			mWindowManager.removeView(mImageLayout);
		}
		mActivity = activity;
		mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Integer math multiplies before dividing: on a 1080x1920 screen the width is 900, so the
        // margin is 75, the height 127 (127.5 truncated), the item width 165 and the list height
        // 108.
        mLayoutWidth = Math.min(dm.widthPixels, dm.heightPixels) * 5 / 6;
        mToolbarMargin = mLayoutWidth * 50 / 600;
        mToolbarHeight = mLayoutWidth * 85 / 600;
        mListItemWidth = mLayoutWidth * 110 / 600;
        mListHeight = mLayoutWidth * 72 / 600;
        mListLines = 1;
        
        mImageLayout = new RelativeLayout(activity);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(mToolbarHeight, mToolbarHeight);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mIconView = new TextView(activity);
        mIconView.setText("S");
        // setTextSize(float) is in scaled pixels, so a 127 px height gives 42 sp.
        mIconView.setTextSize(mToolbarHeight / 3);
        mIconView.setGravity(Gravity.CENTER);
        mIconView.setTextColor(Color.BLUE);
        mIconView.setLayoutParams(iconParams);
        mIconView.setBackgroundColor(Color.WHITE);
        mIconView.setId(0x82);
        
        // The button is three toolbar heights wide. RIGHT_OF refers to the icon by its id, so the
        // value passed here must match the icon's setId.
        RelativeLayout.LayoutParams logoutParams = new RelativeLayout.LayoutParams(mToolbarHeight * 3, mToolbarHeight);
        logoutParams.addRule(RelativeLayout.RIGHT_OF, 0x82);
        mLogoutButton = new Button(activity);
        mLogoutButton.setLayoutParams(logoutParams);
        mLogoutButton.setId(0x83);
        mLogoutButton.setText("logout");
        mLogoutButton.setBackgroundColor(Color.WHITE);
        mLogoutButton.setVisibility(View.GONE);
        mLogoutVisible = false;
        
        // Tapping the button hides it and clears mLogoutVisible, which lets dragging work again.
        mLogoutButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mLogoutButton.setVisibility(View.GONE);
				mLogoutVisible = false;
			}
		});
        
        
        mImageLayout.addView(mIconView, iconParams);
        mImageLayout.addView(mLogoutButton, logoutParams);
        
        // This must come after mToolbarHeight is computed, because the window height is taken from
        // it.
        mLayoutParams = createImageParams(activity);
        // ACTION_UP is sent to onUp before the detector sees it, because the gesture callbacks
        // give no plain finger-lift event after a scroll.
        mImageLayout.setOnTouchListener(new OnTouchListener() {
        	
        	@Override
        	public boolean onTouch(View view, MotionEvent event) {
        		if (event.getAction() == MotionEvent.ACTION_UP) {
        			mGestureListener.onUp();
        		}
        		return mGestureDetector.onTouchEvent(event);
        	}
        });
        // Assigning these after the touch listener is installed works, because onTouch only runs
        // on later input events.
        mGestureListener = new GestureListener();
        mGestureDetector = new GestureDetector(activity, mGestureListener);

        // The view is added once per new activity, after the earlier activity's view was removed
        // above.
        mWindowManager.addView(mImageLayout, mLayoutParams);
        
        return true;
	}
	public void onStart() {
	}

	public void onStop() {
	}


	/**
	 * With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner. NOT_TOUCH_MODAL
	 * passes touches outside the overlay to the windows behind it, and NOT_FOCUSABLE keeps key
	 * input with the activity.
	 */
	private LayoutParams createImageParams(Context context) {
        LayoutParams layoutParams = new LayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = mToolbarHeight;
        layoutParams.type = LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT|Gravity.TOP;
        return layoutParams;
    }

	/**
	 * Stores the touch offset inside the view from onDown, so that a drag keeps the grabbed point
	 * under the finger.
	 */
	private class GestureListener implements GestureDetector.OnGestureListener {
		int internalX;
		int internalY;
		/**
		 * rawX stays -1 until the first scroll and is never reset by this listener. After any
		 * drag, every later finger lift snaps x to 0.
		 */
		int rawX = -1;
		int rawY = -1;
		
		@Override
		public boolean onDown(MotionEvent e) {
			internalX = (int) e.getX();
			internalY = (int) e.getY();
			
			return false;
		}

		// After the toolbar has been dragged, snap it back to the left edge
		public void onUp() {
			// Only x is reset; the dragged y position is kept.
			if (rawX >= 0) {
				mLayoutParams.x = 0;
				mWindowManager.updateViewLayout(mImageLayout, mLayoutParams);
				mLayoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
			}
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// For example, grabbing 20 px into the view with the finger at raw x 300 puts the
			// window at x 280. Only y is clamped here.
			if(!mLogoutVisible) {
				rawX = (int) e2.getRawX();
				rawY = (int) e2.getRawY();
				mLayoutParams.x = rawX - internalX;
				mLayoutParams.y = rawY - internalY;
				// y stays in the range 0 to screenHeight - toolbarHeight, for example 0 to 1793 on
				// a 1920 px screen with a 127 px bar.
				if(mLayoutParams.y < 0) {
					mLayoutParams.y = 0;
				} else if(mLayoutParams.y > mScreenHeight - mToolbarHeight) {
					mLayoutParams.y = mScreenHeight - mToolbarHeight;
				}
				mWindowManager.updateViewLayout(mImageLayout, mLayoutParams);
			} 
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// x is clamped on tap, for example to at most 953 on a 1080 px screen with a 127 px
			// bar. Then the logout button flips between shown and hidden.
			if(mLayoutParams.x < 0) {
				mLayoutParams.x = 0;
			} else if(mLayoutParams.x > mScreenWidth - mToolbarHeight) {
				mLayoutParams.x = mScreenWidth - mToolbarHeight;
			}
			mWindowManager.updateViewLayout(mImageLayout, mLayoutParams);
			if(mLogoutVisible) {
				mLogoutButton.setVisibility(View.GONE);
				mLogoutVisible = false;
			} else {
				mLogoutButton.setVisibility(View.VISIBLE);
				mLogoutVisible = true;
			}
			return true;
		}
		
	}
	/**
	 * Returns the default display size in pixels. mWindowManager must already be set by init, so
	 * this is only valid after a successful show.
	 */
	public Point getDisplay(){ 
		 Display display = mWindowManager.getDefaultDisplay(); 

		 Point outSize = new Point(); 

		 outSize.x = display.getWidth();
		 outSize.y = display.getHeight();
		 
		 return outSize;
	}
}
