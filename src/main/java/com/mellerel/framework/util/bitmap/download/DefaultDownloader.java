/*
 * Copies image bytes from an absolute file path, an app asset or a URL into the given output
 * stream. While copying it reports progress to the load task, and it returns an expiry time in
 * milliseconds, or -1 on cancellation or failure. The uri prefix chooses both the source and the
 * expiry rule. Cancellation and loss of the target container are checked before copying and after
 * each 4096-byte chunk.
 */
package com.mellerel.framework.util.bitmap.download;

import com.mellerel.framework.util.BitmapUtils;
import com.mellerel.framework.util.util.IOUtils;
import com.mellerel.framework.util.util.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DefaultDownloader extends Downloader {

    @Override
    public long downloadToStream(String uri, OutputStream outputStream, BitmapUtils.BitmapLoadTask<?> task) {
        // Returns -1 before opening anything when there is no task, the task is cancelled, or it
        // has no target container.
        if (task == null || task.isCancelled() || task.getTargetContainer() == null) return -1;

        URLConnection urlConnection = null;
        BufferedInputStream bis = null;
        long expiration = -1;

        try {
            long total = 0;
            // A path starting with "/" is read as a local file; its expiry is now plus the default
            // expiry.
            if (uri.startsWith("/")) {
                InputStream inputStream = new FileInputStream(uri);
                total = inputStream.available();
                bis = new BufferedInputStream(inputStream);
                expiration = System.currentTimeMillis() + this.getDefaultExpiry();
            } else if (uri.startsWith("assets/")) {
                // Strips the seven-character "assets/" prefix, so "assets/img/a.png" opens
                // "img/a.png". Assets are given Long.MAX_VALUE as their expiry, so they never
                // expire.
                InputStream inputStream = getContext().getAssets().open(
                        uri.substring(7, uri.length()));
                total = inputStream.available();
                bis = new BufferedInputStream(inputStream);
                expiration = Long.MAX_VALUE;
            } else {
                urlConnection = new URL(uri).openConnection();
                urlConnection.setConnectTimeout(this.getDefaultConnectTimeout());
                urlConnection.setReadTimeout(this.getDefaultReadTimeout());
                bis = new BufferedInputStream(urlConnection.getInputStream());
                // Uses the server's expiry header. A value in the past, or 0 when the header is
                // absent, is replaced by now plus the default expiry.
                expiration = urlConnection.getExpiration();
                if (expiration < System.currentTimeMillis()) {
                    expiration = System.currentTimeMillis() + this.getDefaultExpiry();
                }
                // getContentLength returns -1 when the length is unknown, so progress updates may
                // report a total of -1.
                total = urlConnection.getContentLength();
            }

            long current = 0;
            if (task.isCancelled() || task.getTargetContainer() == null) return -1;
            byte[] buffer = new byte[4096];
            int len;
            // Wraps the caller's stream. It is flushed but not closed, so the caller keeps
            // ownership of outputStream.
            BufferedOutputStream bos = new BufferedOutputStream(outputStream);
            while ((len = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
                current += len;
                // A cancel during the copy returns -1 without flushing, so the output may hold
                // only part of the image.
                if (task.isCancelled() || task.getTargetContainer() == null) return -1;
                task.updateProgress(total, current);
            }
            bos.flush();

            return expiration;
        } catch (Throwable e) {
            // Any Throwable, including an Error, is logged and gives a result of -1.
            expiration = -1;
        	LogUtils.e(e.getMessage(), e);
        } finally {
            // Only the input side is closed here; outputStream and the URL connection are not
            // closed.
            IOUtils.closeQuietly(bis);
        }

        return expiration;
    }

}
