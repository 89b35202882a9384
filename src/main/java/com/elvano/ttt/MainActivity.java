/*
 * Forwards the launch activity's lifecycle events, new intents and activity results to SDKManager,
 * beginning with init(this) in onCreate.
 */
package com.elvano.ttt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvemex.lib.SDKManager;

/**
 * 游戏的启动Activity：把生命周期交给SDKManager，如同引擎的Activity。
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SDKManager.init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SDKManager.sdkStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SDKManager.sdkRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKManager.sdkResume();
	}

	@Override
	protected void onPause() {
		// On the way down the SDK is told before super runs, and on the way up after it, so the
		// SDK handler runs after the framework's create, start and resume work and before its
		// pause, stop and destroy work.
		SDKManager.sdkPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		SDKManager.sdkStop();
		super.onStop();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKManager.sdkNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKManager.sdkActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		SDKManager.sdkExit();
		super.onDestroy();
	}
}
