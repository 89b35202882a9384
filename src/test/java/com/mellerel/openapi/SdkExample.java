/*
 * Plays a whole session against the local server: init, login by registering a new player on the
 * demo screen, a confirmed pay and a confirmed exit, printing each callback. print sets the
 * volatile answered flag and await waits for it, then clears it, so each step starts only after
 * the previous callback has printed; volatile makes the write from a callback thread visible to
 * the waiting thread.
 */
package com.mellerel.openapi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.elvano.ttt.MainActivity;
import com.elvano.ttt.Screen;
import com.elvano.ttt.Servers;
import com.elvano.ttt.Wait;
import com.mellerel.demo.platform.sdk.Constants;
import com.mellerel.demo.platform.sdk.PluginLoginActivity;
import com.mellerel.framework.data.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The platform SDK as a game uses it: init, login, pay and exit through MelleRelOpenApi, printing
 * each callback; the player's taps on the demo module's screens are simulated.
 * Run: mvn -B -q test -Dtest=SdkExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {
	private volatile boolean answered;

	private void print(String line) {
		System.out.println(line);
		answered = true;
	}

	private void await() throws Exception {
		Wait.until(() -> answered);
		answered = false;
	}

	@Test
	public void run() throws Exception {
		Servers.start();
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		MelleRelOpenApi api = MelleRelOpenApi.getInstance();
		GameData role = new GameData();

		// Both the init and the logout callback print, so whichever answers ends the wait.
		api.init(game, 0, (code, msg) -> print("init: code=" + code + " " + msg), (msg, code, type) -> print("logout: " + code));
		await();

		api.login((uid, session, code) -> print("login: code=" + code + " uid=" + uid + " " + session));
		shadowOf(Looper.getMainLooper()).idle();
		PluginLoginActivity screen = Robolectric.buildActivity(PluginLoginActivity.class,
				shadowOf(game).getNextStartedActivityForResult().intent).setup().get();
		ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("player" + System.currentTimeMillis());
		((EditText) form.getChildAt(1)).setText("secret");
		form.getChildAt(3).performClick(); // register, then log in
		// The screen finishes once login succeeds; its result then goes to onActivityResult, which
		// fires the login callback.
		Wait.until(screen::isFinishing);
		api.onActivityResult(Constants.RESULT_CODE, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent(), role);
		await();

		api.pay(6, "p1", "gold", "60 gold", "10", "coin", "Buy gold", "custom", (code, msg) -> print("pay: code=" + code + " " + msg), role);
		// Taps confirm in the pay dialog so the pay callback can answer.
		Screen.click(game, "确认");
		await();

		api.exit((result, status) -> print("exit: status=" + status + " " + result), role);
		Screen.click(game, "确认");
		await();
	}
}
