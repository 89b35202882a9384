package com.mellerel.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elvano.ttt.Servers;
import com.elvano.ttt.Wait;
import com.mellerel.framework.adlog.LogHttpUtil;
import com.mellerel.framework.util.bitmap.download.DefaultDownloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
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
		BitmapUtils.BitmapLoadTask<View> task = new BitmapUtils.BitmapLoadTask<View>(target);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		long expiry = downloader.downloadToStream("http://websdk.example/log?from=downloader", out, task);
		assertTrue(expiry > System.currentTimeMillis());
		assertEquals("0|ok", out.toString());
	}

	@Test
	public void logHttpUtilPostsAndGetsSynchronouslyAndAsynchronously() throws Exception {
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
		assertEquals("1|empty", async.get());
	}
}
