/*
 * Collects device and network facts from Android system services as plain strings, for logging or
 * reporting. Each method looks up its own service from the given Context and keeps no state
 * between calls. Missing permissions, absent services or absent data never propagate as errors.
 * Instead each method returns a fixed placeholder such as "0_0_0", "-1*-1", "" or "null", so
 * callers must treat these values as "unknown".
 */
package com.mellerel.operator.framework.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.mellerel.framework.util.MelleRelLog;

import java.util.Random;
import java.util.UUID;

public class DeviceUtil {

	private static String sLogTag = DeviceUtil.class.getSimpleName();

	/**
	 * 获取手机识别码
	 * 
	 * @return
	 */
	public static String getDeviceID(Context mContext) {
		// Starts at "0" so that a denied permission, a null IMEI or any other failure still yields
		// "0_0_0".
		String device = "0";
		try {
			TelephonyManager mTelephonyMgr = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			// A null TelephonyManager makes this line throw; the generic catch below turns that
			// into the "0" result.
			String imei = mTelephonyMgr.getDeviceId();
			MelleRelLog.d(sLogTag, "imei = " + imei);
			device = imei != null ? imei : device;
		} catch (SecurityException e) {
			MelleRelLog.e(sLogTag, "telephonyManager.getDeviceId 权限不够");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The "_0_0" suffix is always appended, so an IMEI of 123 comes back as "123_0_0".
		return device + "_0_0";
	}

	public static String getDeviceID(Activity mContext) {
		// Resolves to the Context overload through the application context, so the result does not
		// depend on the Activity instance.
		return getDeviceID(mContext.getApplicationContext());
	}

	/**
	 * @return 手机型号 android.os.Build.MODEL
	 */
	public static String getMODEL() {
		String MODEL = Build.MODEL;
		MelleRelLog.d("StatisticsUtil", "MODEL:=" + MODEL);
		return MODEL;
	}

	/**
	 * @return 运营商
	 */
	public static String getProvidersName(Context mContext) {
		// Stays "" when there is no service, no IMSI or an unrecognised prefix.
		String ProvidersName = "";
		TelephonyManager telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = null;
		if (telephonyManager != null) {
			try {
				IMSI = telephonyManager.getSubscriberId();
			} catch (SecurityException e) {
				MelleRelLog.e(sLogTag, "telephonyManager.getSubscriberId 权限不够");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if (IMSI != null) {
			System.out.println(IMSI);
			// The first five IMSI digits are the mobile country code 460 plus a network code, so
			// "46001..." maps to chinaUnicom.
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")
					|| IMSI.startsWith("46007")) {
				// 中国移动

				ProvidersName = "chinaMobile";
			} else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
				// 中国联通
				ProvidersName = "chinaUnicom";
			} else if (IMSI.startsWith("46003") || IMSI.startsWith("46005")) {
				// 中国电信
				ProvidersName = "chinaTelecom";
			} else if (IMSI.startsWith("46020")) {
				// 中国铁通
				ProvidersName = "chinaTietong";
			} else {

				ProvidersName = "";
			}
		}
		return ProvidersName;
	}

	/**
	 * @param mContext
	 * @return 随机生成的UUID
	 */

	public static String getUUID(Context mContext) {

		// Builds the UUID from two random longs rather than UUID.randomUUID, so no version bits
		// are set. Each call gives a new value, and the Context is not used.
		UUID Uuid = new UUID(new Random().nextLong(), new Random().nextLong());
		// Upper-cased, giving five hex groups of 8-4-4-4-12 characters separated by dashes.
		String uid = Uuid.toString().toUpperCase();

		MelleRelLog.d("StatisticsUtil", "guid:=" + uid);
		return uid;
	}

	/**
	 * @param mContext
	 * @return 屏幕分辨率
	 */

	public static String getDisplayMetrics(Context mContext) {
		// Kept as "-1*-1" if no WindowManager is available.
		String result = "-1*-1";
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			wm.getDefaultDisplay().getMetrics(dm);
			// Formatted as width*height in pixels, for example "1080*1920".
			result = String.valueOf(dm.widthPixels) + "*" + dm.heightPixels;
		}
		return result;
	}

	public static String getPhoneNumber(Context mContext) {
		String phoneNumber = null;
		if ((phoneNumber == null) || (phoneNumber.equals(""))) {
			phoneNumber = "-1";
		}
		MelleRelLog.d("StatisticsUtil", "phoneNumber:=" + phoneNumber);
		return phoneNumber;
	}

	/**
	 * 获取网络类型
	 * 
	 * @param mContext
	 * @return
	 */
	public static String getNetWork(Context mContext) {
		// Stays "" when connected through a type other than WIFI or MOBILE, such as ethernet.
		String mNetWorkType = "";
		NetworkInfo networkInfo = null;
		ConnectivityManager manager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null)
			networkInfo = manager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			String type = networkInfo.getTypeName();

			if (type.equalsIgnoreCase("WIFI")) {
				mNetWorkType = "WIFI";
			} else if (type.equalsIgnoreCase("MOBILE")) {
				mNetWorkType = isFastMobileNetwork(mContext);
			}
		} else {
			// The literal string "null" marks no active or connected network. It is distinct from
			// the empty string.
			mNetWorkType = "null";
		}
		return mNetWorkType;
	}

	/**
	 * Despite returning a String, it maps the telephony network type to "2G", "3G" or "other", and
	 * returns "null" when the service is absent.
	 */
	private static String isFastMobileNetwork(Context mContext) {
		TelephonyManager telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		if (telephonyManager == null) {
			return "null";
		}

		switch (telephonyManager.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_1xRTT:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_CDMA:// 电信的2g
			return "2G";
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_HSPA:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return "2G";
		// Any type not listed above, including LTE, is reported as "other".
		default:
			return "other";
		}
	}

}
