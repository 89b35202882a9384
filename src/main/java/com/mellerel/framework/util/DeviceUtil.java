/*
 * Static helpers that read device and network facts from Android system services and return them
 * as strings for logging or statistics. Several methods fall back to fixed text when a service,
 * permission or value is missing, so callers get a string instead of an exception. getNetWork
 * passes mobile connections on to isFastMobileNetwork, which picks a generation label from the
 * telephony network type. Results are logged through MelleRelLog where shown.
 */
package com.mellerel.framework.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Random;
import java.util.UUID;

/**
 * device 信息
 */

public class DeviceUtil {
	private static String sLogTag = DeviceUtil.class.getSimpleName();

	/**
	 * device id
	 */
	public static String getDeviceID(Context mContext) {
		
		// set no imei
		String result = "0";
		
		// If any exception is thrown, result keeps "0" and the method returns "0_0_0". A
		// SecurityException, raised when the phone-state permission is missing, is only logged.
		try{
			TelephonyManager mTelephonyMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = mTelephonyMgr.getDeviceId();
			MelleRelLog.d(sLogTag, "imei = " + imei);
			if(imei == null){
				result = "0";
			}
			else{
				result = imei;
			}
		}catch (SecurityException e) {
			MelleRelLog.e(sLogTag, "telephonyManager.getDeviceId 权限不够");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Two fixed "0" fields are appended to the IMEI, so an IMEI of 123 yields "123_0_0".
		return result + "_" + "0" + "_" + "0";
	}
	
	/**
	 * device id
	 */
	public static String getDeviceID(Activity mContext) {
		// Looks up the service through the application context and delegates to the Context
		// overload.
		Context appContext = mContext.getApplicationContext();
		return getDeviceID(appContext);
	}
	
	public static String getMODEL(){

		String MODEL = Build.MODEL;
		MelleRelLog.d("StatisticsUtil", "MODEL:=" + MODEL);
		return MODEL;

	}
	
	/**
	 * providers name
	 */
	public static String getProvidersName(Context  mContext)  {
 
        // Stays empty when the IMSI cannot be read or when its prefix matches none of the checks
        // below.
        String ProvidersName = "";
        TelephonyManager telephonyManager = (TelephonyManager) 
                mContext.getSystemService(Context.TELEPHONY_SERVICE);
 
        String  IMSI = null;
        if(telephonyManager != null) {
        	try{
        		// Without the phone-state permission this throws a SecurityException, and IMSI
        		// then stays null.
        		IMSI=telephonyManager.getSubscriberId();
        	}catch (SecurityException e) {
				MelleRelLog.e(sLogTag, "telephonyManager.getSubscriberId 权限不够");
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        if(IMSI == null){
        	
        }else{
         System.out.println(IMSI);
         //截取中国移动国内代码
         if (IMSI.startsWith("46000") || IMSI.startsWith("46002") ||IMSI.startsWith("46007") ) {
                 ProvidersName = "chinaMobile";
         } 
         //截取中国联通国内代码  
         //IMSI前5位46001、46006  
         else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
                 ProvidersName = "chinaUnicom";
         } 
         // IMSI前5位46003、46005  
         else if (IMSI.startsWith("46003") || IMSI.startsWith("46005")) {
                 ProvidersName = "chinaTelecom";
         }
         else if(IMSI.startsWith("46020")){
        	 ProvidersName = "chinaTietong";
         }
         
        }
        return ProvidersName;
	}
	

	/**
	 * uuid
	 */
	public static String getUUID(Context context) {
		// UUID
		UUID Uuid = new UUID(new Random().nextLong(), new Random().nextLong());
		// The two random longs supply the raw 128 bits of the UUID. They are printed as 36
		// upper-case hex characters with dashes, and a new value is produced on every call.
		String uid = Uuid.toString().toUpperCase();// 获取UUID并转化为String对象
		MelleRelLog.d("StatisticsUtil", "guid:=" + uid);
		return uid;
	}

	public static String getDisplayMetrics(Context context) {
		// Stays "-1*-1" when no window manager is available. Otherwise it becomes width*height in
		// pixels, for example "1080*1920".
		String screenSize = "-1*-1";
		@SuppressWarnings("deprecation")
		// DisplayMetrics
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			wm.getDefaultDisplay().getMetrics(dm);
			screenSize = dm.widthPixels + "*" + dm.heightPixels;
		}
		return screenSize;
	}
	
	/**
	 * phone number
	 */
	public static String getPhoneNumber(Context context){
		 String phoneNumber=null;//手机号
		 if(phoneNumber == null || phoneNumber.equals("")){
			 phoneNumber="-1";
		 }
		 MelleRelLog.d("StatisticsUtil", "phoneNumber:=" +phoneNumber);
		 return phoneNumber;
	}
	
	/**
	 * network
	 */
	public static String getNetWork(Context context) {
		// Returns "WIFI", a mobile generation label, or the text "null" when no network is
		// connected. It stays empty for any other connected type name.
		String mNetWorkType = "";
		
		NetworkInfo networkInfo = null;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(manager!=null) {
			networkInfo = manager.getActiveNetworkInfo();
		}
		if (networkInfo != null && networkInfo.isConnected()) {
			String type = networkInfo.getTypeName();
			// Type names are compared without regard to case.
			if (type.equalsIgnoreCase("WIFI")) {
				mNetWorkType = "WIFI";
			} else if (type.equalsIgnoreCase("MOBILE")) {// "移动数据"
				mNetWorkType = isFastMobileNetwork(context);
			}
		} else {
			mNetWorkType = "null";
		}
		return mNetWorkType;
	}
	
	/**
	 * Maps the telephony network type to "2G", "3G" or "other". Types not listed in the switch,
	 * including unknown ones, fall through to "other".
	 */
	private static String isFastMobileNetwork(Context context) { // 网络判断

		String mNetWorkType = "";
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager == null) {
			// Returns the text "null" rather than a null reference, matching getNetWork's result
			// for no network.
			return "null";
		}
		int networkType = telephonyManager.getNetworkType();
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			mNetWorkType = "2G";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
			mNetWorkType = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN:
		default:
			mNetWorkType = "other";

		}
		return mNetWorkType;
	}
	

	
}
