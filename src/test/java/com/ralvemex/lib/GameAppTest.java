/*
 * Drives the game's Application and MainActivity on Robolectric and checks what the SDK layer
 * leaves behind: static fields of BaseSDKManager, lines added to the TalkingDataGA and UMGameAgent
 * EVENTS lists, toasts, sound pools and the logEvent preferences. Every test but the first builds
 * and resumes MainActivity with setup() before calling into SDKManager. Event checks look only at
 * the newest entry or use contains, so entries left in the same list by earlier calls do not
 * disturb them.
 */
package com.ralvemex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.telephony.TelephonyManager;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;

import com.elvano.adsdkover.PluginImplAds;
import com.elvano.singlesdk.util.LogTimerUtils;
import com.elvano.ttt.MainActivity;
import com.elvano.ttt.Servers;
import com.elvano.ttt.Wait;
import com.mellerel.operator.framework.data.PlatformConfig;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {

	/**
	 * Reads a private static field of TrackMediaPlayer by reflection; the caller picks T, and
	 * because the cast is unchecked a wrong choice fails only where the value is later used.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T trackField(String name) throws Exception {
		java.lang.reflect.Field field = TrackMediaPlayer.class.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(null);
	}

	/**
	 * Newest recorded event; an empty list gives index -1 and throws IndexOutOfBoundsException.
	 */
	private static String last(java.util.List<String> events) {
		return events.get(events.size() - 1);
	}

	@Test
	public void appStartFillsIdsAndReadsTheSdkConfig() {
		// The test application is the one the manifest names, so SDKManager's start-up has already
		// run before this body.
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof SDKManager);
		assertEquals("TapTap", BaseSDKManager.m_ChannelName);
		assertEquals("2380", BaseSDKManager.m_ChannelID);
		// The channel id 2380 is the first field of the package config, and the 1379 expected as
		// osdk_conf_id below is its third field.
		assertEquals("2380|236|1379|1379310001", BaseSDKManager.m_PackageConfig);
		// The user id is expected to equal the device id, which in turn must match
		// TalkingDataGA.getDeviceId for the same Application.
		assertEquals(TalkingDataGA.getDeviceId(app), SDKManager.getDeviceID());
		assertEquals(SDKManager.getDeviceID(), SDKManager.getUserID());
		assertTrue(TalkingDataGA.EVENTS.contains("init YOUR_TALKINGDATA_APP_ID TapTap"));
		assertEquals("1379", PlatformConfig.getInstance().getData("osdk_conf_id", ""));
	}

	@Test
	public void activityStartsTheSdkAndForwardsItsLifecycle() {
		// setup() runs create, start, postCreate, resume and visible, so init and the window flags
		// are in place when it returns.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		assertEquals(1, BaseSDKManager.m_InitState);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		int ui = activity.getWindow().getDecorView().getSystemUiVisibility();
		assertTrue((ui & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0 && (ui & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
		controller.pause();
		assertEquals("onPause", last(TalkingDataGA.EVENTS));
		assertEquals("onPause", last(UMGameAgent.EVENTS));
		controller.resume();
		assertEquals("onResume", last(TalkingDataGA.EVENTS));
		assertEquals("onResume", last(UMGameAgent.EVENTS));
		// The log timer runs while the activity is resumed and must be stopped once destroy
		// returns.
		assertTrue(LogTimerUtils.getInstance().isRunning);
		controller.pause().stop().destroy();
		assertFalse(LogTimerUtils.getInstance().isRunning);
	}

	@Test
	public void accountFlagsAndServerSyncIds() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// The channel id is set by hand so that the user ids expected below carry a known 2380_
		// prefix.
		ServerSync.setChannelID("2380");
		SDKManager.logout();
		assertEquals(1, BaseSDKManager.m_LogoutState);
		// After logout, ServerSync builds its user id from the channel id and the device id; after
		// login it uses the user id instead.
		assertEquals("2380_" + SDKManager.getDeviceID(), ServerSync.getUserID());
		SDKManager.login();
		assertEquals(1, BaseSDKManager.m_LoginState);
		assertTrue(ServerSync.checkLoginForChannel());
		assertEquals("2380_" + SDKManager.getUserID(), ServerSync.getUserID());
		// For item sword the string is the channel id, 0, the ServerSync user id and the item, as
		// 2380:0:2380_<id>;sword;.
		assertEquals("2380:0:2380_" + SDKManager.getUserID() + ";sword;", ServerSync.getUniqueUserStringWithItemID("sword"));
		SDKManager.exitGame();
		assertEquals(1, BaseSDKManager.m_ExitDealResult);
		SDKManager.showShare("text", "/tmp/share.png");
		assertEquals(1, BaseSDKManager.m_ShareState);
	}

	@Test
	public void payIsClosedInThisBuildAndPayMethodFollowsTheSim() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Set to 1 first, so that reading 0 afterwards shows pay wrote the value rather than
		// leaving an earlier one.
		BaseSDKManager.m_PayResult = 1;
		SDKManager.pay(2, "item1", "6", "gold", "desc");
		// The toast is posted to the main looper, which must be idled before ShadowToast can see
		// it.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(0, BaseSDKManager.m_PayResult);
		assertEquals("抱歉，当前版本不支持支付功能，后续版本将开放", ShadowToast.getTextOfLatestToast());
		SDKManager.showMoreGame();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("抱歉，暂不支持该功能！", ShadowToast.getTextOfLatestToast());

		// Expected values: 0 and 1 pass through unchanged. With subscriber id 46001… a mask of 14
		// (8|4|2) gives 4 and 10 (8|2) gives 2. With 46003… 14 gives 8 but 4 gives 4. So the bit
		// tied to the SIM is chosen when the mask holds it, and otherwise another bit of the mask
		// comes back.
		assertEquals(0, SDKManager.filtratePayMethod(0));
		assertEquals(1, SDKManager.filtratePayMethod(1));
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setSubscriberId("460011234567890");
		assertEquals(4, SDKManager.filtratePayMethod(14));
		assertEquals(2, SDKManager.filtratePayMethod(10));
		shadowOf(telephony).setSubscriberId("460031234567890");
		assertEquals(8, SDKManager.filtratePayMethod(14));
		assertEquals(4, SDKManager.filtratePayMethod(4));
	}

	@Test
	public void countersReachBothAnalytics() {
		Robolectric.buildActivity(MainActivity.class).setup();
		SDKManager.countFreeGet(10, "daily");
		assertEquals("onReward 10.0 daily", last(TalkingDataGA.EVENTS));
		// Expected as a charge request of 6.0 CNY for 60.0 coin with pay type NormalPay, followed
		// by onChargeSuccess. Both use an order id the test cannot know, hence startsWith and
		// endsWith; Umeng gets pay 6.0 60.0 7.
		SDKManager.countPay(6, 60, "gold");
		assertTrue(last(TalkingDataGA.EVENTS).startsWith("onChargeSuccess "));
		assertTrue(TalkingDataGA.EVENTS.get(TalkingDataGA.EVENTS.size() - 2).endsWith(" gold 6.0 CNY 60.0 NormalPay"));
		assertEquals("pay 6.0 60.0 7", last(UMGameAgent.EVENTS));
		SDKManager.countBuy("hammer", 2, 3.5);
		assertEquals("onPurchase hammer 2 3.5", last(TalkingDataGA.EVENTS));
		assertEquals("buy hammer 2 3.5", last(UMGameAgent.EVENTS));
		SDKManager.countUse("hammer", 1, 3.5);
		assertEquals("onUse hammer 1", last(TalkingDataGA.EVENTS));
		assertEquals("use hammer 1 3.5", last(UMGameAgent.EVENTS));
		// One value goes to TalkingData as the map {lvl=3} and to Umeng as the plain value; with a
		// second value, both maps gain the key lvl_2.
		SDKManager.countUserEvent("lvl", "3");
		assertEquals("onEvent lvl {lvl=3}", last(TalkingDataGA.EVENTS));
		assertEquals("onEvent lvl 3", last(UMGameAgent.EVENTS));
		SDKManager.countUserEvent("lvl", "3", "4");
		assertTrue(last(TalkingDataGA.EVENTS).contains("lvl_2=4"));
		assertTrue(last(UMGameAgent.EVENTS).contains("lvl_2=4"));
	}

	@Test
	public void rewardedVideoPlaysOnlyWhenOneIsReady() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// The ad plug-in is a process-wide singleton, so readiness is set explicitly rather than
		// left to an earlier test.
		PluginImplAds.getInstance().setVideoReady(false);
		assertFalse(SDKManager.isVideoPlayable());
		SDKManager.playVideo(1);
		// An attempt with no ready video leaves state -1; a ready one gives 1 and uses up
		// readiness, so isVideoPlayable turns false.
		assertEquals(-1, SDKManager.getVideoPlayState());
		PluginImplAds.getInstance().setVideoReady(true);
		assertTrue(SDKManager.isVideoPlayable());
		SDKManager.playVideo(1);
		assertEquals(1, SDKManager.getVideoPlayState());
		assertFalse(SDKManager.isVideoPlayable());
	}

	/** Robolectric's SoundPool has no decoder for asset descriptors; this one hands out ids as the device would. */
	@Implements(SoundPool.class)
	public static class AssetSoundPool extends ShadowSoundPool {
		/**
		 * Ids start after 1000, so successive asset loads return 1001, 1002 and so on, always
		 * positive and distinct.
		 */
		private int nextId = 1000;

		@Implementation
		protected int load(AssetFileDescriptor descriptor, int priority) {
			return ++nextId;
		}
	}

	@Test
	@Config(shadows = AssetSoundPool.class)
	public void soundEffectsLoadPlayAndStop() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		// The 64 zero bytes are never decoded; the pool is later checked only by the path that was
		// played.
		File sound = File.createTempFile("effect", ".ogg");
		try (FileOutputStream out = new FileOutputStream(sound)) {
			out.write(new byte[64]);
		}
		int fromAsset = TrackMediaPlayer.preloadEffect(1, "sdk_logo.png");
		int fromFile = TrackMediaPlayer.preloadEffect(1, sound.getAbsolutePath());
		assertTrue(fromAsset > 0 && fromFile > 0 && fromAsset != fromFile);
		// A name that is neither an asset nor a file gives -1 instead of an id.
		assertEquals(-1, TrackMediaPlayer.preloadEffect(1, "no_such_sound.ogg"));
		TrackMediaPlayer.playEffect(1, fromFile);
		// Reaches into TrackMediaPlayer's per-track maps: track 1's SoundPool, and its queue of
		// stream ids, which playEffect adds to and stopTrack empties.
		SoundPool pool = GameAppTest.<SparseArray<SoundPool>>trackField("mSoundPoolMap").get(1);
		assertTrue(shadowOf(pool).wasPathPlayed(sound.getAbsolutePath()));
		assertEquals(1, GameAppTest.<SparseArray<ArrayDeque<Integer>>>trackField("mStreamIDMap").get(1).size());
		TrackMediaPlayer.stopTrack(1);
		assertTrue(GameAppTest.<SparseArray<ArrayDeque<Integer>>>trackField("mStreamIDMap").get(1).isEmpty());
	}

	@Test
	public void sessionStatisticsAreStoredPostedAndClosed() throws Exception {
		// The server is started before setup, so /log is served when sendLog posts.
		StandInServer server = Servers.start();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		final SharedPreferences store = controller.get().getSharedPreferences("logEvent", Context.MODE_PRIVATE);
		// Only the first key is checked, so this relies on start having written a session_start_
		// entry.
		assertTrue(store.getAll().keySet().iterator().next().startsWith("session_start_"));
		assertTrue(LogTimerUtils.getInstance().isRunning);
		final String entry = (String) store.getAll().values().iterator().next();
		// The upload does not finish within the call: the test polls until the server holds the
		// stored entry and the store has been emptied.
		LogTimerUtils.getInstance().sendLog();
		Wait.until(() -> server.logs.contains(entry) && store.getAll().isEmpty());
		controller.pause().stop().destroy();
		// Destroy writes a session_end_ entry into the store that the upload emptied.
		assertTrue(store.getAll().keySet().iterator().next().startsWith("session_end_"));
		assertFalse(LogTimerUtils.getInstance().isRunning);
	}
}
