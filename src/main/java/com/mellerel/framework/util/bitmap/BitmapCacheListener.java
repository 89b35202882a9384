/*
 * Callback interface for the completion of cache operations: clear, flush, close and the two init
 * steps. The clear callbacks come in memory, disk and combined forms, each with an overload that
 * also takes a String key.
 */
package com.mellerel.framework.util.bitmap;

public interface BitmapCacheListener {
    void onClearCacheFinished();

    void onClearCacheFinished(String key);

    void onClearDiskCacheFinished();

    void onClearDiskCacheFinished(String key);

    void onClearMemoryCacheFinished();

    void onClearMemoryCacheFinished(String key);

    void onCloseCacheFinished();

    void onFlushCacheFinished();

    void onInitDiskFinished();

    void onInitMemoryCacheFinished();
}
