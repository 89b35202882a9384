/*
 * Connects the game to analytics, crash reporting and a set of platform callbacks through static
 * methods, and records each result in static flags inherited from BaseSDKManager instead of
 * returning it. The application start runs onCreate, which calls initApp to fill in fixed
 * identifiers and start TalkingData. init(activity) must run next, because filtratePayMethod,
 * sdkPause, sdkResume, countUserEvent and the exit callback all use m_MainActivity. Login, logout,
 * exit, pay and share set their state fields at once, and the listener objects at the end set the
 * same fields from platform results.
 */
package com.ralvemex.lib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.mellerel.framework.ErrorCode;
import com.mellerel.framework.MelleRelPublicVariables;
import com.mellerel.framework.callbacklistener.IExitCallBack;
import com.mellerel.framework.callbacklistener.ILoginCallBack;
import com.mellerel.framework.callbacklistener.ILogoutCallBack;
import com.mellerel.framework.callbacklistener.IPayCallBack;
import com.mellerel.framework.callbacklistener.IPlatformInitCallBack;
import com.mellerel.framework.data.GameData;
import com.mellerel.openapi.MelleRelOpenApi;
import com.mellerel.operator.framework.callbacklistener.OptorPayCallBack;
import com.mellerel.operator.openapi.OperatorOpenApi;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.game.UMGameAgent;
import com.elvano.android.framework.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class SDKManager extends BaseSDKManager {
	
	/**
	 * Shared role record; the login listener fills it in and passes it to onEnterGame.
	 */
	private static GameData m_GameData = new GameData();
	
	/**
	 * The next three fields are set in initApp, and m_PackageConfig is built from them.
	 */
	private static String m_OpID = "";
	private static String m_OpGameID = "";
	private static String m_ServerID = "";

	@Override
	public void onCreate() {
		super.onCreate();
		initApp(this);
	}
	
	/**
	 * mixMethod is a bit mask of the allowed methods 2, 4 and 8; a value of 0 or 1 is returned
	 * unchanged. The SIM subscriber ID prefix picks a preferred bit (2 by default), which is
	 * masked with mixMethod. If that leaves nothing, the lowest allowed bit wins. Example:
	 * mixMethod 6 with an ID starting "46003" gives 8 & 6 = 0, so the result falls back to 2. A
	 * mask with none of 2, 4 or 8 set, such as 16, yields 0.
	 */
	public static int filtratePayMethod(int mixMethod) {
		int method = 2;
		if (mixMethod <= 1)
			return mixMethod;
		// Needs init(activity) to have run first, since the system service comes from
		// m_MainActivity.
		TelephonyManager telephonyManager = (TelephonyManager) m_MainActivity.getSystemService(Context.TELEPHONY_SERVICE);
		String IMSI = telephonyManager.getSubscriberId();
		if (IMSI != null)
		{
			if (IMSI.startsWith("46001"))
				method = 4;
			else if (IMSI.startsWith("46003"))
				method = 8;
		}
		// Keeps the preferred method only if the caller allowed it.
		method &= mixMethod;
		if (method == 0)
		{
			if ((mixMethod & 2) != 0)
				method = 2;
			else if ((mixMethod & 4) != 0)
				method = 4;
			else if ((mixMethod & 8) != 0)
				method = 8;
		}
		
		return method;
	}
	
	/**
	 * Matching uses contains, so the first ID in the chain found anywhere in the input wins. An
	 * input with no match is returned unchanged, and a null input throws NullPointerException.
	 */
	public static String getChannelNameFromChannelID(String channelID) {
		boolean isEng = false;
		if (isEng) {
			if (channelID.contains("2106"))
				channelID = "ElvaNoMuBao";
			else if (channelID.contains("2330"))
				channelID = "Appstore";
			else if (channelID.contains("2329"))
				channelID = "Google";
			else if (channelID.contains("2156"))
				channelID = "LianTong";
			else if (channelID.contains("2155"))
				channelID = "YiDong";
			else if (channelID.contains("2154"))
				channelID = "DianXin";
			else if (channelID.contains("2115"))
				channelID = "OPPO";
			else if (channelID.contains("2123"))
				channelID = "HuaWei";
			else if (channelID.contains("2141"))
				channelID = "LianXiang";
			else if (channelID.contains("2139"))
				channelID = "JinLi";
			else if (channelID.contains("2152"))
				channelID = "MeiZu";
			else if (channelID.contains("2130"))
				channelID = "VIVO";
			else if (channelID.contains("2140"))
				channelID = "KuPai";
			else if (channelID.contains("2319"))
				channelID = "BaiDu";
			else if (channelID.contains("2108"))
				channelID = "XiaoMi";
			else if (channelID.contains("2363"))
				channelID = "WeiXin";
			else if (channelID.contains("2151"))
				channelID = "YingYongBao";
			else if (channelID.contains("2105"))
				channelID = "360";
			else if (channelID.contains("2110"))
				channelID = "UC";
			else if (channelID.contains("2122"))
				channelID = "WanDouJia";
			else if (channelID.contains("2127"))
				channelID = "YouKu";
			else if (channelID.contains("2210"))
				channelID = "LeShi";
			else if (channelID.contains("2323"))
				channelID = "AiQiYi";
			else if (channelID.contains("2183"))
				channelID = "4399";
			else if (channelID.contains("2112"))
				channelID = "AnZhi";
			else if (channelID.contains("2383"))
				channelID = "YouPinWei";
			else if (channelID.contains("2380"))
				channelID = "TapTap";
		} else {
			// isEng is false, so this branch gives the result; for example "2380" maps to
			// "TapTap".
			if (channelID.contains("2106"))
				channelID = "游族母包";
			else if (channelID.contains("2330"))
				channelID = "Appstore";
			else if (channelID.contains("2329"))
				channelID = "Google";
			else if (channelID.contains("2156"))
				channelID = "联通";
			else if (channelID.contains("2155"))
				channelID = "移动";
			else if (channelID.contains("2154"))
				channelID = "电信";
			else if (channelID.contains("2115"))
				channelID = "OPPO";
			else if (channelID.contains("2123"))
				channelID = "华为";
			else if (channelID.contains("2141"))
				channelID = "联想";
			else if (channelID.contains("2139"))
				channelID = "金立";
			else if (channelID.contains("2152"))
				channelID = "魅族";
			else if (channelID.contains("2130"))
				channelID = "VIVO";
			else if (channelID.contains("2140"))
				channelID = "酷派";
			else if (channelID.contains("2319"))
				channelID = "百度";
			else if (channelID.contains("2108"))
				channelID = "小米";
			else if (channelID.contains("2363"))
				channelID = "微信专区";
			else if (channelID.contains("2151"))
				channelID = "应用宝";
			else if (channelID.contains("2105"))
				channelID = "360";
			else if (channelID.contains("2110"))
				channelID = "UC";
			else if (channelID.contains("2122"))
				channelID = "豌豆荚";
			else if (channelID.contains("2127"))
				channelID = "优酷";
			else if (channelID.contains("2210"))
				channelID = "乐视";
			else if (channelID.contains("2323"))
				channelID = "爱奇艺";
			else if (channelID.contains("2183"))
				channelID = "4399";
			else if (channelID.contains("2112"))
				channelID = "安智";
			else if (channelID.contains("2383"))
				channelID = "游品味";
			else if (channelID.contains("2380"))
				channelID = "TapTap";
		}
		return channelID;
	}
	
	/**
	 * Runs from onCreate before any Activity exists, so it touches only the Application context.
	 */
	public static void initApp(Application app) {
		m_GameName = "囧囧兔之弹弹兔";
		m_GameID = "236";
		m_InnerGameID = "7";
		m_HasLogin = false;
		
		m_OpID = "2380";
		m_OpGameID = "1379";
		m_ServerID = "1379310001";
		m_LastPayOrderID = "";
		
		// Builds "2380|236|1379|1379310001". Splitting with limit 2 then takes the first field,
		// "2380", as the channel ID.
		m_PackageConfig = m_OpID + "|" + m_GameID + "|" + m_OpGameID + "|" + m_ServerID;
		String[] channel = m_PackageConfig.split("\\|", 2);
		m_ChannelID = channel[0];
		m_ChannelName = getChannelNameFromChannelID(m_ChannelID);
		// The device ID also serves as user ID and name until a successful login replaces them.
		m_DeviceID = TalkingDataGA.getDeviceId(app);
		m_UserID = m_DeviceID;
		m_UserName = m_DeviceID;
		
		// 初始化TalkingData
		TalkingDataGA.init(app, "YOUR_TALKINGDATA_APP_ID", m_ChannelName);
		TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(app));
		account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
	}

    /**
     * Must be called with the main Activity before any method that uses m_MainActivity.
     */
    public static void init(Activity activity)
    {
    	m_MainActivity = activity;
    	// Marks init as done at once, without waiting for m_InitListener.
    	m_InitState = 1;
    	
    	hideSystemUI();
    	keepScreenOn();
    	
    	// 数据统计初始化
    	CountData.init(activity);
    	UMGameAgent.init(activity);
    	// 音效播放初始化
        TrackMediaPlayer.init(activity);
        
        // bugly
        CrashReport.initCrashReport(m_MainActivity.getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }
    
    /**
     * Sets the login flags directly, with no platform round trip.
     */
    public static void login() {
    	m_LoginState = 1;
    	m_IsLogin = true;
    }
    
    public static void logout() {
    	m_LogoutState = 1;
    	m_IsLogin = false;
    }
    
    public static void exitGame() {
    	m_ExitDealResult = 1;
    }
    
    /**
     * No payment happens: the result is set to 0 (failure) and the player sees a notice.
     */
    public static void pay(final int mixMethod, final String itemID, final String fee, final String name, final String description) {
    	m_PayResult = 0;
    	showToast("抱歉，当前版本不支持支付功能，后续版本将开放");
    }
    
    /**
     * Returns 0 here, so showMoreGame never takes its operator branch.
     */
    public static int getAvailablePayMethod() {
    	return 0;
    }
    
    /**
     * The next two methods forward the Activity's pause and resume to both analytics SDKs. Each
     * needs init to have set m_MainActivity.
     */
    public static void sdkPause() {
    	TalkingDataGA.onPause(m_MainActivity);
        UMGameAgent.onPause(m_MainActivity);
    }
    
    public static void sdkResume() {
    	TalkingDataGA.onResume(m_MainActivity);
        UMGameAgent.onResume(m_MainActivity);   
    }
    
    public static void sdkStop() {
	}	

	public static void sdkStart() {
	}
	
	public static void sdkRestart() {
	}
	
	public static void sdkNewIntent(Intent intent) {
	}

	public static void sdkActivityResult(int requestCode, int resultCode, Intent data) {
	}
	
	/**
	 * Lets CountData release its resources when the game shuts down.
	 */
	public static void sdkExit() {
		CountData.inDestroy();
	}
	
    public static void countFreeGet(double coin, String type) {
    	TDGAVirtualCurrency.onReward(coin, type);
    }
    
    /**
     * A random UUID with its dashes removed gives a 32-character order ID. The same ID goes to
     * both the request and the success call, so TalkingData pairs them as one completed charge in
     * CNY. Umeng receives the same money and coin with a fixed source value of 7.
     */
    public static void countPay(double money, double coin, String type) {
    	UUID uuid = new UUID(new Random().nextLong(), new Random().nextLong());
    	String uuidStr = uuid.toString().replace("-", "");
    	TDGAVirtualCurrency.onChargeRequest(uuidStr, type, money, "CNY", coin, "NormalPay");
    	TDGAVirtualCurrency.onChargeSuccess(uuidStr);
    	UMGameAgent.pay(money, coin, 7);
    }
    
    public static void countBuy(String item, int number, double price) {
    	TDGAItem.onPurchase(item, number, price);
    	UMGameAgent.buy(item, number, price);
    }
    
    public static void countUse(String item, int number, double singlePrice) {
    	TDGAItem.onUse(item, number);
    	UMGameAgent.use(item, number, singlePrice);
    }
    
    /**
     * The value is stored under the event name itself, so for example ("level", "3") sends
     * {level=3}.
     */
    public static void countUserEvent(String eventName, String eventNumber) {
    	Map<String, Object> map = new HashMap<String, Object>();
    	map.put(eventName, eventNumber);
    	TalkingDataGA.onEvent(eventName, map);
    	
    	UMGameAgent.onEvent(m_MainActivity, eventName, eventNumber);
    }
    
    /**
     * The second value goes under the key with "_2" added, so ("level", "3", "5") sends {level=3,
     * level_2=5}. Two maps are built because TalkingData takes Object values and Umeng takes
     * String values.
     */
    public static void countUserEvent(String eventName, String eventNumber1, String eventNumber2) {
    	Map<String, Object> map = new HashMap<String, Object>();
    	map.put(eventName, eventNumber1);
    	map.put(eventName + "_2", eventNumber2);
    	TalkingDataGA.onEvent(eventName, map);
    	
    	Map<String, String> map2 = new HashMap<String, String>();
    	map2.put(eventName, eventNumber1);
    	map2.put(eventName + "_2", eventNumber2);
    	UMGameAgent.onEvent(m_MainActivity, eventName, map2);
    }
    
    /**
     * Only sets the share flag; the text and image are ignored.
     */
    public static void showShare(String text, String pngFilePath) {
    	m_ShareState = 1;
    }
    
    public static void playVideo(final int videoType) {
    	BaseSDKManager.playVideo(videoType);
    }
    
    public static int getVideoPlayState() {
    	return BaseSDKManager.getVideoPlayState();
    }
    
    public static boolean isVideoPlayable() {
    	return BaseSDKManager.isVideoPlayable();
    }
    
    public static void showMoreGame() {
    	// Checks for operator method 8, which getAvailablePayMethod does not currently return.
    	if (getAvailablePayMethod() == 8) {
    		OperatorOpenApi.getInstance().callOtherFunction("egameMoreGame", "");
    	} else {
    		showToast("抱歉，暂不支持该功能！");
    	}
    }
    
    private static ILoginCallBack m_LoginListener = new ILoginCallBack()
    {
        @Override
        public void onFinished(String message, String loginResult, int errorCode)
        {
        	if (errorCode == ErrorCode.SUCCESS)
			{
				// Stays empty if parsing fails, and login still goes ahead with an empty user
				// name.
				String uid = "";
				try {
					JSONObject jsonObj = JSONObject.parseObject(loginResult);
					// Of the fields read here, only user_id is kept; the other reads leave the
					// result unchanged.
					jsonObj.getIntValue("status");
					uid = jsonObj.getJSONObject("userinfo").getString("user_id"); // 游族ID
					jsonObj.getString("osdk_ticket");
					jsonObj.getJSONObject("data").toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
				m_UserName = uid;
				// The user ID and account ID take the raw login JSON, while the user name takes
				// the parsed user_id.
				m_UserID = loginResult;
				
				m_GameData.setAccountId(loginResult);
				// Role ID and level are fixed at "0", and the server name repeats the server ID.
				// The creation time is in seconds.
				m_GameData.setRoleId("0");
				m_GameData.setRoleName(m_UserName);
				m_GameData.setServerId(m_ServerID);
				m_GameData.setServerName(m_ServerID);
				m_GameData.setRoleLevel("0");
				m_GameData.setData("roleCreateTime", String.valueOf(System.currentTimeMillis() / 1000));
				m_GameData.setData("gameName", "ttt");
				// Reported before the login flags change.
				MelleRelOpenApi.getInstance().onEnterGame(m_GameData);
				
				m_LoginState = 1;
				m_IsLogin = true;
			}
			else
			{
				m_LoginState = 0;
				m_IsLogin = false;
			}
        }
    };
    
    private static ILogoutCallBack m_LogoutListener = new ILogoutCallBack()
    {
        @Override
        public void onFinished(String message, int errorCode, int logoutType)
        {
        	// m_IsLogin ends false on both branches; only m_LogoutState shows whether logout
        	// succeeded.
        	if (errorCode == ErrorCode.SUCCESS)
			{
				m_LogoutState = 1;
				m_IsLogin = false;
			}
			else
			{
				m_LogoutState = 0;
				m_IsLogin = false;
			}
        }
    };
	
    /**
     * orderID holds JSON, and its "orderId" field becomes m_LastPayOrderID. If parsing fails, the
     * earlier order ID stays but the payment still counts as a success.
     */
    private static IPayCallBack m_PayListener = new IPayCallBack()
    {
        @Override
        public void OnFinished(int payCode, String orderID)
        {
        	if (payCode == ErrorCode.SUCCESS)
			{
        		showToast("支付成功 ");
        		
        		try {
					JSONObject jsonObj = JSONObject.parseObject(orderID);
					m_LastPayOrderID = jsonObj.getString("orderId");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				m_PayResult = 1;
			}
			else
			{
				showToast("支付失败 ");
				m_PayResult = 0;
			}
        }
    };
    
    /**
     * Handles operator payments the same way as m_PayListener.
     */
    private static OptorPayCallBack m_OperPayListener = new OptorPayCallBack()
    {
        @Override
        public void OnFinished(int payCode, String orderID)
        {
        	if (payCode == ErrorCode.SUCCESS)
			{
        		showToast("支付成功 ");
        		
        		try {
					JSONObject jsonObj = JSONObject.parseObject(orderID);
					m_LastPayOrderID = jsonObj.getString("orderId");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				m_PayResult = 1;
			}
			else
			{
				showToast("支付失败 ");
				m_PayResult = 0;
			}
        }
    };
    
    private static IPlatformInitCallBack m_InitListener = new IPlatformInitCallBack()
    {
        @Override
        public void OnInitedCallback(final int errorCode, final String message)
        {
            if (errorCode == ErrorCode.SUCCESS)
            {
            	// Logs the platform's EXT setting, falling back to "0" when it is absent.
            	Log.i("melleRel:test", "extend=" + MelleRelOpenApi.getInstance().getPlatformConfig(MelleRelPublicVariables.EXT,
                        "0"));
                m_InitState = 1;
            }
            else {
            	m_InitState = 0;
            }
        }
    };
    
    private static IExitCallBack m_ExitListener = new IExitCallBack()
    {

        @Override
        public void onFinished(String result, int statusCode)
        {
        	// If the platform showed its own exit page and the player confirmed, the process ends
        	// here. With no exit page, the game is told to handle exit itself (1). Any other
        	// status cancels the exit (0).
        	if (statusCode == MelleRelPublicVariables.HAS_EXIT_PAGE_AND_PRESS_EXIT)
        	{
        		m_MainActivity.finish();
            	System.exit(0);
            }
        	else if (statusCode == MelleRelPublicVariables.NOT_HAS_EXIT_PAGE)
        	{
        		m_ExitDealResult = 1;
            }
        	else 
        	{
        		m_ExitDealResult = 0;
            }
        }
    };
}
