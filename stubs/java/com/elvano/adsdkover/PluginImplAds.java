/*
 * Stand-in for the ad service's plug-in, which the game loads by the class name in
 * MelleRelPublicVariables.AD_JAR_NAME. It shows no ads: no video is ready unless a test's own
 * call to setVideoReady(true) makes one ready; playing it uses it up.
 */
package com.elvano.adsdkover;

import android.app.Activity;

public class PluginImplAds {
	private static PluginImplAds sInstance = null;
	private boolean mVideoReady = false;

	public static PluginImplAds getInstance() {
		if (sInstance == null) {
			sInstance = new PluginImplAds();
		}
		return sInstance;
	}

	public void setVideoReady(boolean ready) {
		mVideoReady = ready;
	}

	public boolean isVideoReady() {
		return mVideoReady;
	}

	/** True when a ready video was watched to the end. */
	public boolean playVideo(Activity activity, int videoType) {
		boolean watched = mVideoReady && activity != null;
		mVideoReady = false;
		return watched;
	}
}
