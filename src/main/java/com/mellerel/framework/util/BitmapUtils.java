/*
 * Tracks one image load for a view through a weak reference to the target, a cancel flag and the
 * latest progress numbers.
 */
package com.mellerel.framework.util;

import android.view.View;

import java.lang.ref.WeakReference;

public class BitmapUtils {

	/**
	 * 一次图片加载任务，目标控件被回收或任务取消后不再继续下载
	 */
	public static class BitmapLoadTask<T extends View> {
		/**
		 * Weak, so the task does not keep the view alive; getTargetContainer returns null once the
		 * view is collected.
		 */
		private final WeakReference<T> mContainer;
		/**
		 * Volatile, so a cancel from another thread is seen.
		 */
		private volatile boolean mCancelled = false;
		/**
		 * Stays at -1 until the first updateProgress call.
		 */
		private long mTotal = -1;
		private long mCurrent = 0;

		public BitmapLoadTask(T container) {
			mContainer = new WeakReference<T>(container);
		}

		public T getTargetContainer() {
			return mContainer.get();
		}

		public void cancel() {
			mCancelled = true;
		}

		public boolean isCancelled() {
			return mCancelled;
		}

		public void updateProgress(long total, long current) {
			mTotal = total;
			mCurrent = current;
		}
	}
}
