/*
 * Keeps the game SDK's shared state in static fields read by the engine, and gives static helpers
 * for fullscreen, screen-on, toasts and rewarded video. Every helper uses m_MainActivity, which
 * nothing in this class assigns; hideSystemUI and keepScreenOn need it non-null, while showToast
 * returns quietly without it. The video calls find the ad plugin by reflection on each call: a
 * class named by AD_JAR_NAME with a static getInstance, whose instance has playVideo(Activity,
 * int) and isVideoReady(), both returning Boolean.
 */
package com.ralvemex.lib;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.mellerel.framework.MelleRelPublicVariables;
import com.mellerel.openapi.MelleRelApplication;

/**
 * 游戏SDK的公共部分：引擎轮询的状态字段、界面设置、提示和激励视频。
 * 广告插件按MelleRelPublicVariables.AD_JAR_NAME的类名加载。
 */
public class BaseSDKManager extends MelleRelApplication {
	private static final String TAG = "BaseSDKManager";

	/**
	 * Main game activity; hideSystemUI and keepScreenOn dereference it directly, so it must be set
	 * before they run.
	 */
	protected static Activity m_MainActivity = null;

	protected static String m_GameName = "";
	protected static String m_GameID = "";
	protected static String m_InnerGameID = "";
	protected static String m_PackageConfig = "";
	protected static String m_ChannelID = "";
	protected static String m_ChannelName = "";
	protected static String m_DeviceID = "";
	protected static String m_UserID = "";
	protected static String m_UserName = "";
	protected static String m_LastPayOrderID = "";

	protected static boolean m_HasLogin = false;
	protected static boolean m_IsLogin = false;

	// 以下状态由引擎轮询：1成功，0失败
	protected static int m_InitState = 0;
	protected static int m_LoginState = 0;
	protected static int m_LogoutState = 0;
	protected static int m_PayResult = 0;
	protected static int m_ExitDealResult = 0;
	protected static int m_ShareState = 0;
	// 激励视频：0未播放，1看完，-1失败
	protected static int m_VideoPlayState = 0;

	public static String getDeviceID() {
		return m_DeviceID;
	}

	public static String getUserID() {
		return m_UserID;
	}

	public static boolean isLogin() {
		return m_IsLogin;
	}

	// 隐藏状态栏和导航栏
	public static void hideSystemUI() {
		// The LAYOUT flags lay content out as if the bars were gone, so it doesn't jump when they
		// show, and IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again.
		m_MainActivity.getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	// 保持屏幕常亮
	public static void keepScreenOn() {
		m_MainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public static void showToast(final String msg) {
		if (m_MainActivity == null) {
			return;
		}
		// A Toast must be shown on the UI thread, so posting it lets this be called from any
		// thread.
		m_MainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(m_MainActivity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void playVideo(int videoType) {
		// The plugin is looked up on every call; when it is missing, watched stays false.
		Object ads = getAdPlugin();
		boolean watched = false;
		try {
			if (ads != null) {
				// The result is cast to Boolean and unboxed: a null or non-Boolean return throws,
				// lands in the catch, and counts as not watched.
				watched = (Boolean) ads.getClass().getMethod("playVideo", Activity.class, int.class)
						.invoke(ads, m_MainActivity, videoType);
			}
		} catch (Exception e) {
			Log.e(TAG, "playVideo失败", e);
		}
		// Set right after the call returns, 1 if playVideo returned true and -1 otherwise, and
		// kept until the next playVideo; nothing here resets it to 0.
		m_VideoPlayState = watched ? 1 : -1;
		if (!watched) {
			showToast("暂无可播放的视频");
		}
	}

	public static int getVideoPlayState() {
		return m_VideoPlayState;
	}

	public static boolean isVideoPlayable() {
		Object ads = getAdPlugin();
		try {
			// && stops before any reflection when there is no plugin; any reflection failure
			// reports not playable.
			return ads != null && (Boolean) ads.getClass().getMethod("isVideoReady").invoke(ads);
		} catch (Exception e) {
			Log.e(TAG, "isVideoPlayable失败", e);
			return false;
		}
	}

	// 按类名加载广告插件单例，没有时返回null
	private static Object getAdPlugin() {
		try {
			// invoke(null) calls the static getInstance; a class that is not packaged throws
			// ClassNotFoundException, which is logged and gives null.
			return Class.forName(MelleRelPublicVariables.AD_JAR_NAME).getMethod("getInstance").invoke(null);
		} catch (Exception e) {
			Log.e(TAG, "广告插件加载失败：" + MelleRelPublicVariables.AD_JAR_NAME, e);
			return null;
		}
	}
}
