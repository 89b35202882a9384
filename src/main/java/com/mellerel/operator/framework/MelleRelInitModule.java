/*
 * Loads the operator layer's startup settings into two shared singletons. init has
 * readPlatformConfig read an XML platform config through FileUtil into PlatformConfig, then
 * reports whether any entries arrived. initSPVersion reads a JSON file named sp_version and
 * flattens its three sections into SdkVersion entries, one per key. The two public methods share
 * no state except these singletons, so either can run without the other.
 */
package com.mellerel.operator.framework;

import android.content.Context;

import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.operator.framework.data.PlatformConfig;
import com.mellerel.operator.framework.data.SdkVersion;
import com.mellerel.framework.util.FileUtil;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MelleRelInitModule {
	/**
	 * Prefixes the simple class name, so every log line from this class carries the "operator:"
	 * tag.
	 */
	private static String sLogTag = "operator:" + MelleRelInitModule.class.getSimpleName();


	/**
	 * @param context :当前activity
	 * @return 平台配置非空时返回true，否则返回false
	 * @Description: 读取平台配置
	 */
	public static boolean init(Context context) {
		//获取oneSDK平台配置
		MelleRelLog.d(sLogTag, "init:readPlatformConfig spsdk_config ");
		// readPlatformConfig always overwrites the singleton map, so the check below sees what
		// this call stored, not an older value.
		readPlatformConfig(context, MelleRelPublicVariables.ONESDK_PLATFORM_CONFIG);
		// A null map and an empty map both count as no configuration; true comes back only when at
		// least one entry was read.
		if(PlatformConfig.getInstance().getMap() != null && !PlatformConfig.getInstance().getMap().isEmpty()){
			MelleRelLog.d(sLogTag, "init:readPlatformConfig: spsdk_config failed");
			return true;
		}else {
			MelleRelLog.d(sLogTag, "init:readPlatformConfig: spsdk_config success ");
		}

		return false;
	}


	/**
	 * @param context :当前activity
	 * @param name:配置文件名
	 * @Description: 读取平台配置文件
	 */
	private static void readPlatformConfig(Context context, String name) {

		Map<String, String> map;
		MelleRelLog.d(sLogTag, "readPlatformConfig: readXML,get map");
		// Whatever FileUtil returns, including null, is what ends up in PlatformConfig.
		map = FileUtil.readXML(context, name);
		if(map == null || map.isEmpty()){
			MelleRelLog.d(sLogTag, "readPlatformConfig: map is empty");
			MelleRelLog.d(sLogTag, "readPlatformConfig: setMap");
			// Both branches store the map, so a null or empty read clears any config loaded
			// earlier rather than keeping it.
			PlatformConfig.getInstance().setMap(map);
		}else {
			MelleRelLog.d(sLogTag, "readPlatformConfig: setMap");
			PlatformConfig.getInstance().setMap(map);
		}
	}

	/**
	 * @param context :当前activity
	 * @Description: 读取版本号配置文件
	 */
	public static void initSPVersion(Context context) {
		MelleRelLog.d(sLogTag, "initSPVersion");
		String spversion = null;
		JSONObject jsonVersion = null;
		try {
			MelleRelLog.d(sLogTag, "initSPVersion:readFileToString");
			// A read failure and malformed JSON both leave jsonVersion null and are only logged,
			// so the method then returns with nothing stored.
			spversion = FileUtil.readFileToString(context, "sp_version");
			jsonVersion = new JSONObject(spversion);
		} catch (Exception e1) {
			MelleRelLog.e(sLogTag, "spversion 解析失败，原因在下面，不影响程序继续执行");
			e1.printStackTrace();

		}

		if (jsonVersion == null) {
			MelleRelLog.d(sLogTag, "initSPVersion:jsonVersion==null");
			return;
		} else {

			//第三方版本号记录
			try {
				MelleRelLog.d(sLogTag, "initSPVersion:初始化第三方sdk的版本 " + "开始");

				//第三方sdk版本号获取
				JSONObject sectionJson = jsonVersion.getJSONObject("third_version");
				Iterator<String> it = sectionJson.keys();
				String key = "";
				// 遍历json中的key
				while (it.hasNext()) {
					key = it.next();
					Object object = sectionJson.get(key);
					// The section name becomes a prefix of the stored key; key "pay" is stored as
					// "third_version_pay".
					String tem_key = "third_version_" + key;
					String tem_version = "";
					// A value that is neither an object nor an array, such as a plain string, is
					// skipped and nothing is stored for its key.
					if (object instanceof JSONObject) {

						JSONObject tem_json = (JSONObject) object;

						// A missing channel_name or channel_version throws and ends this section.
						tem_version = tem_json.getString("channel_name") + "(" + tem_json.getString("channel_version") + ")";
						SdkVersion.getInstance().setData(tem_key, tem_version);

					} else if (object instanceof JSONArray) {
						JSONArray tem_jsonArray = (JSONArray) object;
						// Array elements are joined with "|". Elements {a,1} and {b,2} give
						// "a(1)|b(2)".
						for (int i = 0; i < tem_jsonArray.length(); i++) {

							// Every formatted element contains parentheses, so an empty
							// tem_version can only mean the first element. An empty array
							// therefore stores "".
							if (tem_version.equals("")) {
								tem_version = tem_jsonArray.getJSONObject(i).getString("channel_name") + "(" + tem_jsonArray.getJSONObject(i).getString("channel_version") + ")";
							} else {
								tem_version = tem_version + "|" + tem_jsonArray.getJSONObject(i).getString("channel_name") + "(" + tem_jsonArray.getJSONObject(i).getString("channel_version") + ")";
							}
						}
						SdkVersion.getInstance().setData(tem_key, tem_version);
					}


				}

				MelleRelLog.d(sLogTag, "initSPVersion:初始化第三方sdk的版本成功" + " 结束");

			} catch (Exception e) {
				MelleRelLog.e(sLogTag, "spversion 解析json失败，初始化第三方sdk的版本 结束");
				e.printStackTrace();
			}

			//插件版本号记录
			try {
				MelleRelLog.d(sLogTag, "initSPVersion:初始化plugin的版本 " + "开始");
				// Same layout as the third-party section, stored under the "plugin_version_"
				// prefix.
				JSONObject sectionJson = jsonVersion.getJSONObject("plugin_version");
				Iterator<String> it = sectionJson.keys();
				String key = "";
				// 遍历json中的key
				while (it.hasNext()) {
					key = it.next();
					Object object = sectionJson.get(key);
					String tem_key = "plugin_version_" + key;
					String tem_version = "";
					if (object instanceof JSONObject) {

						JSONObject tem_json = (JSONObject) object;

						tem_version = tem_json.getString("channel_name") + "(" + tem_json.getString("channel_version") + ")";
						SdkVersion.getInstance().setData(tem_key, tem_version);

					} else if (object instanceof JSONArray) {
						JSONArray tem_jsonArray = (JSONArray) object;
						for (int i = 0; i < tem_jsonArray.length(); i++) {

							if (tem_version.equals("")) {
								tem_version = tem_jsonArray.getJSONObject(i).getString("channel_name") + "(" + tem_jsonArray.getJSONObject(i).getString("channel_version") + ")";
							} else {
								tem_version = tem_version + "|" + tem_jsonArray.getJSONObject(i).getString("channel_name") + "(" + tem_jsonArray.getJSONObject(i).getString("channel_version") + ")";
							}
						}
						SdkVersion.getInstance().setData(tem_key, tem_version);
					}
				}
				MelleRelLog.d(sLogTag, "initSPVersion:初始化plugin的版本成功" + " 结束");

			} catch (Exception e) {
				MelleRelLog.e(sLogTag, "spversion 解析json失败" + " 结束");
				e.printStackTrace();
			}

			//framework版本号记录
			try {
				MelleRelLog.d(sLogTag, "initSPVersion:初始化framework的版本 " + "开始");
				// Same layout again, stored under the "frame_version_" prefix; the JSON section
				// name "frame_version" must match exactly.
				JSONObject sectionJson = jsonVersion.getJSONObject("frame_version");
				Iterator<String> it = sectionJson.keys();
				String key = "";
				// 遍历json中的key
				while (it.hasNext()) {
					key = it.next();
					Object object = sectionJson.get(key);
					String tem_key = "frame_version_" + key;
					String tem_version = "";
					if (object instanceof JSONObject) {

						JSONObject tem_json = (JSONObject) object;

						tem_version = tem_json.getString("channel_name") + "(" + tem_json.getString("channel_version") + ")";
						SdkVersion.getInstance().setData(tem_key, tem_version);

					} else if (object instanceof JSONArray) {
						JSONArray tem_jsonArray = (JSONArray) object;
						for (int i = 0; i < tem_jsonArray.length(); i++) {

							if (tem_version.equals("")) {
								tem_version = tem_jsonArray.getJSONObject(i).getString("channel_name") + "(" + tem_jsonArray.getJSONObject(i).getString("channel_version") + ")";
							} else {
								tem_version = tem_version + "|" + tem_jsonArray.getJSONObject(i).getString("channel_name") + "(" + tem_jsonArray.getJSONObject(i).getString("channel_version") + ")";
							}
						}
						// A key that appears in more than one section cannot collide, because each
						// section's prefix differs.
						SdkVersion.getInstance().setData(tem_key, tem_version);
					}
				}
				MelleRelLog.d(sLogTag, "initSPVersion:初始化framework的版本成功" + " 结束");

			} catch (Exception e) {
				MelleRelLog.e(sLogTag, "spversion 解析json失败" + " 结束");
				e.printStackTrace();
			}
		}
	}
}
