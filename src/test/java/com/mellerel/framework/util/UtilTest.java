/*
 * Checks the framework's utility classes under Robolectric: DefaultDownloader copying from HTTP,
 * local files and assets, LogHttpUtil's synchronous and asynchronous requests and its thread
 * reuse, ResLoader's typed resource lookups, and the dialog forms of DialogUtil. The HTTP cases
 * target the local server from Servers.start(), whose log endpoint, as these tests expect, answers
 * "0|ok" when given parameters and "1|empty" when given none, and records each parameter string in
 * server.logs. Asynchronous answers pass from callbacks through an AtomicReference and are awaited
 * with Wait.until.
 */
package com.mellerel.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;

import com.elvano.ttt.Screen;
import com.elvano.ttt.Servers;
import com.elvano.ttt.Wait;
import com.mellerel.framework.adlog.LogHttpUtil;
import com.mellerel.framework.util.bitmap.download.DefaultDownloader;
import com.mellerel.framework.util.view.ResLoader;
import com.mellerel.framework.util.view.ResType;
import com.mellerel.framework.util.view.utils.DialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	private StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = Servers.start();
	}

	@Test
	public void downloaderCopiesAnHttpAnswer() {
		DefaultDownloader downloader = new DefaultDownloader();
		View target = new View(RuntimeEnvironment.getApplication());
		// The task carries the target view; the downloader checks it and gives up once it is
		// cancelled, as the last downloader test shows.
		BitmapUtils.BitmapLoadTask<View> task = new BitmapUtils.BitmapLoadTask<View>(target);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// For an HTTP source the return value is an expiry time in milliseconds that lies after
		// the current time, and the response body is copied into out.
		long expiry = downloader.downloadToStream("http://websdk.example/log?from=downloader", out, task);
		assertTrue(expiry > System.currentTimeMillis());
		assertEquals("0|ok", out.toString());
	}

	@Test
	public void logHttpUtilPostsAndGetsSynchronouslyAndAsynchronously() throws Exception {
		// Both methods return the server's body directly, and the server has logged both parameter
		// strings by the time they return.
		assertEquals("0|ok", LogHttpUtil.httpSynRequest(LogHttpUtil.Post, "http://websdk.example/log", "sync=post", 5000));
		assertEquals("0|ok", LogHttpUtil.httpSynRequest(LogHttpUtil.Get, "http://websdk.example/log", "sync=get", 5000));
		assertTrue(server.logs.contains("sync=post") && server.logs.contains("sync=get"));

		final AtomicReference<String> async = new AtomicReference<String>();
		LogHttpUtil.httpAsynRequest(LogHttpUtil.Post, "http://websdk.example/log", "", 5000, new com.mellerel.operator.framework.util.HttpCallBack() {
			@Override
			public void httpCallBack(String result) {
				async.set(result);
			}
		});
		Wait.until(() -> async.get() != null);
		// An empty parameter string gets "1|empty" from the endpoint.
		assertEquals("1|empty", async.get());
		// A URL without a scheme makes the synchronous call return null instead of throwing.
		assertNull(LogHttpUtil.httpSynRequest(LogHttpUtil.Get, "no scheme", "x=1", 1000));

		// Twenty requests one after another share one pool of ten threads.
		int threads = Thread.activeCount();
		for (int i = 0; i < 20; i++) {
			// Clearing the reference before each call means the following wait ends only on this
			// request's own answer, so requests never overlap.
			async.set(null);
			LogHttpUtil.httpAsynRequest(LogHttpUtil.Get, "http://websdk.example/log", "n=" + i, 5000, new com.mellerel.operator.framework.util.HttpCallBack() {
				@Override
				public void httpCallBack(String result) {
					async.set(result);
				}
			});
			Wait.until(() -> async.get() != null);
		}
		// Twenty requests that each started a new thread would raise the count by twenty; staying
		// below that shows pooled threads being reused.
		assertTrue(Thread.activeCount() - threads < 20);
	}

	@Test
	public void downloaderCopiesFilesAndAssetsAndStopsWhenCancelled() throws Exception {
		DefaultDownloader downloader = new DefaultDownloader();
		// The context is what lets the downloader open paths under assets/.
		downloader.setContext(RuntimeEnvironment.getApplication());
		View target = new View(RuntimeEnvironment.getApplication());
		BitmapUtils.BitmapLoadTask<View> task = new BitmapUtils.BitmapLoadTask<View>(target);
		File file = File.createTempFile("download", ".bin");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write("file bytes".getBytes("UTF-8"));
		}
		ByteArrayOutputStream copy = new ByteArrayOutputStream();
		long now = System.currentTimeMillis();
		long expiry = downloader.downloadToStream(file.getAbsolutePath(), copy, task);
		// For a local file the expiry is at least the time before the call plus
		// getDefaultExpiry(); taking now first keeps that bound true.
		assertTrue(expiry >= now + downloader.getDefaultExpiry());
		assertEquals("file bytes", copy.toString("UTF-8"));

		copy.reset();
		// An assets/ path is read from the app's assets and returns Long.MAX_VALUE as its expiry.
		assertEquals(Long.MAX_VALUE, downloader.downloadToStream("assets/sp_config", copy, task));
		assertTrue(copy.toString("UTF-8").contains("com.mellerel.platform.sdk.PluginImpl"));

		// A missing file yields -1, and so does a readable file once the task has been cancelled.
		assertEquals(-1, downloader.downloadToStream("/no/such/file", new ByteArrayOutputStream(), task));
		task.cancel();
		assertEquals(-1, downloader.downloadToStream(file.getAbsolutePath(), new ByteArrayOutputStream(), task));
	}

	@Test
	public void resLoaderReadsEachTypeAndRefusesMissingInput() {
		Context context = RuntimeEnvironment.getApplication();
		// Each ResType returns what the matching Context or Resources call gives for the same id;
		// Drawable returns a Drawable instance.
		assertEquals(context.getString(android.R.string.ok), ResLoader.loadRes(ResType.String, context, android.R.string.ok));
		assertEquals(context.getResources().getColor(android.R.color.white), ResLoader.loadRes(ResType.Color, context, android.R.color.white));
		assertEquals(context.getResources().getDimension(android.R.dimen.app_icon_size),
				ResLoader.loadRes(ResType.Dimension, context, android.R.dimen.app_icon_size));
		assertTrue(ResLoader.loadRes(ResType.Drawable, context, android.R.drawable.ic_delete) instanceof Drawable);
		// A null context or a resource id of 0 gives null rather than an exception.
		assertNull(ResLoader.loadRes(ResType.String, null, android.R.string.ok));
		assertNull(ResLoader.loadRes(ResType.String, context, 0));
	}

	@Test
	public void dialogUtilShowsButtonsPerFormAndAnswersOrBacksOut() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final String[] clicked = new String[1];
		DialogUtil.onDefineListener define = new DialogUtil.onDefineListener() {
			@Override
			public void onClick() {
				clicked[0] = "define";
			}
		};
		DialogUtil.onCancelListener cancel = new DialogUtil.onCancelListener() {
			@Override
			public void onClick() {
				clicked[0] = "cancel";
			}
		};
		// The five-argument form shows title, message and both buttons; tapping 确认 runs the define
		// listener and closes the dialog.
		DialogUtil.show(activity, "标题", "提示", define, cancel);
		Screen.click(activity, "确认");
		assertEquals("define", clicked[0]);
		assertNull(Screen.find(activity, "提示"));

		// The form with only listeners shows the fixed prompt 你确定要注销吗; tapping 取消 runs the cancel
		// listener and closes it.
		DialogUtil.show(activity, define, cancel);
		Screen.click(activity, "取消");
		assertEquals("cancel", clicked[0]);
		assertNull(Screen.find(activity, "你确定要注销吗"));

		// When only a define listener is given, no 取消 button is built.
		DialogUtil.show(activity, "标题", "仅确认", define);
		assertNotNull(Screen.find(activity, "确认"));
		assertNull(Screen.find(activity, "取消"));

		// Cleared so the next assertion can only pass if the back key itself runs the cancel
		// listener.
		clicked[0] = null;
		DialogUtil.show(activity, "标题", "返回键", define, cancel);
		// The newest window view is the dialog just shown; a back key release sent to it acts like
		// 取消 and closes the dialog.
		View dialog = Screen.windowViews(activity).get(Screen.windowViews(activity).size() - 1);
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("cancel", clicked[0]);
		assertNull(Screen.find(activity, "返回键"));

		// The earlier of two open dialogs closes itself, and a second tap on it removes nothing.
		DialogUtil.show(activity, "标题", "第一个", define, cancel);
		DialogUtil.show(activity, "标题", "第二个", define, cancel);
		// Taps 确认 twice in the dialog showing 第一个 while the second dialog is still open above it.
		Screen.tapTwice(activity, "第一个", "确认");
		assertNull(Screen.find(activity, "第一个"));
		assertNotNull(Screen.find(activity, "第二个"));
	}
}
