/*
 * Reads files from the app's assets as text, as a flat name-to-text map from XML, or as a
 * Drawable. Each method opens the asset, closes it in finally through closeQuietly, and logs and
 * returns null on failure.
 */
package com.mellerel.framework.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取assets中的配置文件和图片。
 */
public class FileUtil {
	private static String sLogTag = FileUtil.class.getSimpleName();

	/**
	 * 读取assets文件的文本内容，读取失败返回null
	 */
	public static String readFileToString(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			// The whole file is buffered and then decoded as UTF-8.
			return out.toString("UTF-8");
		} catch (Exception e) {
			MelleRelLog.e(sLogTag, "readFileToString: " + fileName + " 读取失败");
			// Any exception, including a missing file, gives null.
			return null;
		} finally {
			closeQuietly(in);
		}
	}

	/**
	 * 读取assets中的xml文件，每个不含子节点的元素保存为 节点名 -> 文本；读取失败返回null
	 */
	public static Map<String, String> readXML(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			Map<String, String> map = new HashMap<String, String>();
			String name = null;
			String text = null;
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				// Each start tag resets name and text, so only the innermost open element is
				// tracked.
				if (type == XmlPullParser.START_TAG) {
					name = parser.getName();
					text = "";
				} else if (type == XmlPullParser.TEXT && name != null) {
					text += parser.getText();
				} else if (type == XmlPullParser.END_TAG) {
					// Trace: <cfg><a>1</a><b> x </b></cfg> stores a="1" and b="x". cfg is skipped
					// because the inner end tags already cleared name. A repeated element name
					// keeps its last text.
					if (name != null && name.equals(parser.getName())) {
						map.put(name, text.trim());
					}
					name = null;
				}
			}
			return map;
		} catch (Exception e) {
			MelleRelLog.e(sLogTag, "readXML: " + fileName + " 读取失败");
			// Entries already read are discarded on error.
			return null;
		} finally {
			closeQuietly(in);
		}
	}

	/**
	 * 从assets读取图片，不存在时返回null
	 */
	public static Drawable getDrawableFromAsset(Context context, String fileName) {
		InputStream in = null;
		try {
			in = context.getAssets().open(fileName);
			// createFromStream returns null when the data cannot be decoded, so null does not
			// always mean a missing file.
			return Drawable.createFromStream(in, fileName);
		} catch (IOException e) {
			MelleRelLog.e(sLogTag, "getDrawableFromAsset: " + fileName + " 不存在");
			return null;
		} finally {
			closeQuietly(in);
		}
	}

	/**
	 * Close errors are ignored so they never replace the caller's result.
	 */
	private static void closeQuietly(InputStream in) {
		try {
			if (in != null) {
				in.close();
			}
		} catch (IOException e) {
		}
	}
}
