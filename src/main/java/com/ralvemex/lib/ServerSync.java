/*
 * Builds user and item keys for server sync from identity held by SDKManager, adding a game ID and
 * channel ID that the caller sets. Both IDs stay "0" until setGameID and setChannelID are called.
 * getUserID prefixes the channel ID to either the channel user ID or the device ID.
 * getUniquePsuedoID builds a separate ID from build properties alone.
 */
package com.ralvemex.lib;

import android.os.Build;

import java.util.UUID;

public class ServerSync {
	
	private static String m_deviceID = "0";
	private static String m_userID = "0";
	private static String m_gameID = "0";
	private static String m_channelID = "0";
	
	// 刷新设备ID
	private static void _refreshDeviceID()
	{
		m_deviceID = SDKManager.getDeviceID();
	}
	
	// 刷新渠道用户ID
	private static void _refreshUserIDForChannel()
	{
		m_userID = SDKManager.getUserID();
	}
	
	public static boolean checkLoginForChannel() 
	{
		return SDKManager.isLogin();
	}
	
	public static void loginForChannel() 
	{
		SDKManager.login();
	}
	
	// 已登录时刷新用户ID，没有用户ID时使用设备ID
	public static String getUserID()
	{
		if (checkLoginForChannel()) {
			_refreshUserIDForChannel();
		}
		
		String resultUserID;
		
		// Example: channel "2380" with user "abc" gives "2380_abc". An empty or "0" user gives
		// "2380_" followed by the device ID.
		if (m_userID != null && !m_userID.isEmpty() && !"0".equals(m_userID))
		{
			resultUserID = getChannelID() + "_" + m_userID;
		}
		else
		{
			
			resultUserID = getChannelID() + "_" + getDeviceID();
		}
		
		return resultUserID;
	}
	
	// 刷新并返回设备ID
	public static String getDeviceID()
	{
		_refreshDeviceID();
		return m_deviceID;
	}
	
	// 获取游戏ID请使用此函数
	public static String getGameID()
	{
		return m_gameID;
	}
	
	// 获取渠道ID请使用此函数
	public static String getChannelID()
	{
		return m_channelID;
	}
	
	// 设置游戏ID请使用此函数
	public static void setGameID(String id)
	{
		m_gameID = id;
	}
	
	// 设置渠道ID请使用此函数
	public static void setChannelID(String id)
	{
		m_channelID = id;
	}

	/**
	 * Example: channel "2380", game "236", user "2380_abc" and item "gem" give
	 * "2380:236:2380_abc;gem;".
	 */
	public static String getUniqueUserStringWithItemID(String itemID) {
		return getChannelID() + ":" + getGameID() + ":" + getUserID() + ";" + itemID + ";";
	}

	/**
	 * Puts "35" in front of thirteen digits, each the length of a build property mod 10, to make a
	 * 15-character string. Its hash fills the UUID's high half and the serial's hash fills the low
	 * half. With the dashes removed, the result is 32 hex characters that stay the same for a
	 * given device build.
	 */
	public static String getUniquePsuedoID() {
		String m_szDevIDShort = "35" +
		Build.BOARD.length()%10 + Build.BRAND.length()%10 +
		Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 +
		Build.DISPLAY.length()%10 + Build.HOST.length()%10 +
		Build.ID.length()%10 + Build.MANUFACTURER.length()%10 +
		Build.MODEL.length()%10 + Build.PRODUCT.length()%10 +
		Build.TAGS.length()%10 + Build.TYPE.length()%10 +
		Build.USER.length()%10; //13 digits
		String serial;
		try{
			// The serial is read by reflection; any failure drops through to the fixed "serial"
			// string below.
			serial = android.os.Build.class.getField("SERIAL").get(null).toString();
			return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString().replace("-", "");
		} catch (Exception exception) {
		}
		
		serial = "serial";
		return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString().replace("-", "");
	}
}
