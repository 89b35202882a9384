/*
 * Plays sound effects grouped by integer track, with one SoundPool created lazily per track on its
 * first preload. playEffect records each stream ID in a per-track queue so that stopTrack can stop
 * everything the track started. init(context) must run before loading any path that does not start
 * with "/", because those are read from assets. The queue keeps at most 50 IDs and drops the
 * oldest first.
 */
package com.ralvemex.lib;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayDeque;

/**
 * 按轨道管理音效播放，每个轨道对应一个SoundPool。
 * 加载音频时返回音频Id，失败时返回-1
 */
public class TrackMediaPlayer {
	// 用于map所有的SoundPool
	private static SparseArray<SoundPool> mSoundPoolMap = new SparseArray<SoundPool>();
	// 用于map所有的StreamId
	private static SparseArray<ArrayDeque<Integer>> mStreamIDMap = new SparseArray<ArrayDeque<Integer>>();
	/**
	 * Set by init; only asset loading uses it.
	 */
	private static Context mContext;

	/**
	 * Applies only to pools created after it changes; existing pools keep their limit.
	 */
	private static int mMaxStreamCount = 6;
	private static int mMaxControlStreamCount = 50;

	public static void setMaxStreamCount(int max) {
		mMaxStreamCount = max;
	}

	// 保存Context
	public static void init(Context context) {
		mContext = context;
	}

	/**
	 * Returns the sound ID for use with playEffect on the same track, or -1 on failure.
	 */
	public static int preloadEffect(int track, String path) {
		SoundPool soundPool = mSoundPoolMap.get(track, null);
		if (soundPool == null) {
			soundPool = new SoundPool(mMaxStreamCount,
					AudioManager.STREAM_MUSIC, 0);
			mSoundPoolMap.put(track, soundPool);
		}
		return createSoundIDFromAsset(soundPool, path);
	}

	// 音频播放
	public static int playEffect(int track, int soundID) {
		// The track must already have a pool from preloadEffect; otherwise soundPool is null and
		// doPlayEffect throws.
		SoundPool soundPool = mSoundPoolMap.get(track, null);
		int streamID = doPlayEffect(soundPool, soundID);
		
		ArrayDeque<Integer> streamIDs = mStreamIDMap.get(track, null);
		if (streamIDs == null) {
			streamIDs = new ArrayDeque<Integer>();
			mStreamIDMap.put(track, streamIDs);
		}
		// Drops the oldest IDs so that the queue never holds more than mMaxControlStreamCount
		// entries once the new one is added.
		while(streamIDs.size() >= mMaxControlStreamCount) {
			streamIDs.removeFirst();
		}
		streamIDs.addLast(streamID);
		return streamID;
	}
	
	// 停止播放
	public static void stopTrack(int track) {
		// Stops and drains every recorded stream, so a second call does nothing. The pool and its
		// loaded sounds are kept.
		SoundPool soundPool = mSoundPoolMap.get(track, null);
		if (soundPool != null) {
			ArrayDeque<Integer> streamIDs = mStreamIDMap.get(track, null);
			if (streamIDs != null) {
				while(streamIDs.size() > 0) {
					soundPool.stop(streamIDs.getFirst());
					streamIDs.removeFirst();
				}
			}
		}
	}

	// 音频播放
	private static int doPlayEffect(SoundPool soundPool, int soundId) {
		// 播放音频
		int streamID = soundPool.play(soundId,// 音频Id
				1,// 左声道
				1,// 右声道
				1,// 优先级
				0,// 循环播放次数，-1，是无限循环,0为一次
				1.0f);// 回放速度，值在0.5-2.0之间，1为正常速度
		return streamID;
	}

	// 加载音频
	private static int createSoundIDFromAsset(SoundPool sp, String path) {
		int soundID = -1;
		try {
			 // A leading "/" means a filesystem path; anything else is opened from the app's
			 // assets.
			 if (path.startsWith("/")) {
				 soundID = sp.load(path, 0);
			 } else {
				 AssetFileDescriptor afd = mContext.getAssets().openFd(path);
				 soundID = sp.load(afd, 0);
				 afd.close();
			 }
		} catch (Exception e) {
			Log.e("AzureMediaPlayer", "error: " + e.getMessage(), e);
		}
		// SoundPool.load returns 0 on failure, which is mapped to the same -1 that exceptions
		// produce.
		if (soundID == 0)
			soundID = -1;
		return soundID;
	}
}
