/*
 * Lists the three sources a bitmap load can come from: the memory cache, the disk cache or its
 * URI.
 */
package com.mellerel.framework.util.bitmap.callback;

public enum BitmapLoadFrom {
    MEMORY_CACHE, DISK_CACHE, URI
}
