/*
 * Two static helpers. One picks one entry from a configuration string holding a JSON array and
 * logs its pic_url and url fields. The other decodes an image from the activity's assets into a
 * Bitmap. Both return null instead of throwing when something fails.
 */
package com.elvano.singlesdk.util;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPageUtil {
	
	
	/**
	 * Returns null when conf is not a JSON array, when confNum is out of range, or when the entry
	 * lacks pic_url or url. get throws for a missing key, and the catch sets the result to null.
	 * For example, with a two-entry array, confNum 2 gives null.
	 */
	public static JSONObject getJsonString(String conf,int confNum){
		JSONObject jsonObject=null;
		JSONArray jsonarray;
		try{
			jsonarray=new JSONArray(conf);
			int iSize=jsonarray.length();
			jsonObject=jsonarray.getJSONObject(confNum);
			Log.d("SingleSDK", "["+confNum+"]pic_url="+jsonObject.get("pic_url"));
			Log.d("SingleSDK", "["+confNum+"]url="+jsonObject.get("url"));
			Log.d("SingleSDK", "["+confNum+"]iSize="+iSize);
			
		} catch (Exception e) {
			e.printStackTrace();
			jsonObject=null;
		}
		
		return jsonObject;
	}
	
	

	

	
	/** 
	 * 通过文件名获取资产目录下图片资源
	 * 
	 * @param act
	 * @param fileName
	 *            存放在assets下的图片资源名
	 * @return Bitmap 一张图片
	 */
	public static Bitmap getImageFromAssetsFile(Activity act, String fileName) {
		// Stays null if the asset cannot be opened; decodeStream also yields null for data it
		// cannot decode.
		Bitmap image = null;
		AssetManager am = act.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			Log.e("singlesdk", "Exception = " + e.getLocalizedMessage());
			e.printStackTrace();
		}
		return image;
	}
	
}
