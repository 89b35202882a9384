package com.elvano.ttt;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Runs the main looper until a condition holds, for results that arrive from other threads. */
public final class Wait {
	private Wait() {
	}

	public static void until(Callable<Boolean> condition) throws Exception {
		// Frames only as the clock moves, so an endless view animation (the loading spinner) can't keep the looper busy.
		ShadowChoreographer.setPaused(true);
		// Gives up after 15 s.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			// idleFor moves the looper clock 20 ms and runs what is due. The sleep gives real
			// threads time to progress.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		// One more pass, so main-thread work posted along with the result also runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}
}
