/*
 * One test boots the game, prints the values start-up left in BaseSDKManager and SDKManager, then
 * renders the resumed window offscreen. NATIVE graphics mode is what makes the decor view draw
 * real pixels into the bitmap.
 */
package com.ralvemex.lib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.elvano.ttt.MainActivity;
import com.elvano.ttt.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the game on Robolectric as Android would (the manifest's Application, then the launcher
 * activity created and resumed), prints what started and saves a screenshot of the window to
 * target/ttt-start.png. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Started before the activity, so requests made during start-up get answers.
		Servers.start();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("application:    " + activity.getApplication().getClass().getName());
		System.out.println("activity:       " + activity.getClass().getName() + " resumed");
		System.out.println("channel:        " + BaseSDKManager.m_ChannelID + " " + BaseSDKManager.m_ChannelName);
		System.out.println("package config: " + BaseSDKManager.m_PackageConfig);
		System.out.println("device id:      " + SDKManager.getDeviceID());
		System.out.println("user id:        " + SDKManager.getUserID());
		System.out.println("init state:     " + BaseSDKManager.m_InitState);

		View root = activity.getWindow().getDecorView();
		// Each side is clamped to at least 1 because createBitmap throws on zero; a window not yet
		// laid out still yields a 1x1 image.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// A relative path resolves against the working directory, which under Maven is the module
		// root.
		File file = new File("target/ttt-start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot:     " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
	}
}
