/*
 * Closes a resource without throwing: null is skipped, and any failure from close is only logged.
 */
package com.mellerel.framework.util.util;

import java.io.Closeable;

public class IOUtils {

	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (Throwable e) {
				LogUtils.e(e.getMessage(), e);
			}
		}
	}
}
