package com.mellerel.openapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.mellerel.framework.MelleRelManager;
import com.mellerel.framework.adlog.LogData;
import com.mellerel.framework.callbacklistener.IExitCallBack;
import com.mellerel.framework.callbacklistener.ILoginCallBack;
import com.mellerel.framework.callbacklistener.ILogoutCallBack;
import com.mellerel.framework.callbacklistener.IPayCallBack;
import com.mellerel.framework.callbacklistener.IPlatformInitCallBack;
import com.mellerel.framework.callbacklistener.IShowLogoCallBack;
import com.mellerel.framework.data.GameData;
import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.operator.openapi.OperatorOpenApi;

import java.util.Map;

/**
 * Facade over MelleRelManager; most methods forward unchanged, and the Application hooks also
 * forward to OperatorOpenApi.
 */
public class MelleRelOpenApi {
	
	private static MelleRelOpenApi sInstance = null;
	
	//实例化
	public static MelleRelOpenApi getInstance(){
		// Lazy singleton without synchronisation, so it assumes first access from a single thread.
		if(sInstance == null){
			sInstance = new MelleRelOpenApi();
		}
		return sInstance;
	}
	
	//在MainApplication接口中添加此接口
	public void attachBaseContext(Application appcontext, Context context) {
		// Unlike MelleRelApplication, this neither calls super.attachBaseContext nor stores the
		// Application; the caller's Application must do both.
		MelleRelManager.getInstance().attachBaseContext(context);
		try {
    		OperatorOpenApi.getInstance().attachBaseContext(appcontext, context);
    	}
    	catch(Exception e) {}
	}
	
	//在MainApplication接口中添加此接口
	public void onConfigurationChanged(Configuration newConfig) {
		MelleRelManager.getInstance().onConfigurationChanged(newConfig);
		try {
    		OperatorOpenApi.getInstance().onConfigurationChanged(newConfig);
    	}
    	catch(Exception e) {}
	}
	
	//在MainApplication接口中添加此接口
	public void onLowMemory() {
		MelleRelManager.getInstance().onLowMemory();
		try {
    		OperatorOpenApi.getInstance().onLowMemory();
    	}
    	catch(Exception e) {}
	}
	
	//在MainApplication接口中添加此接口
	public void applicationOnCreate(Context context) {
		MelleRelManager.getInstance().applicationOnCreate(context);
		try {
    		// The cast throws ClassCastException unless context is the Application itself; the
    		// catch turns that into a log line.
    		OperatorOpenApi.getInstance().applicationOnCreate((Application) context);
    	}
    	catch(Exception e) {
    		MelleRelLog.d("melleRel: MainApplication", "OperatorOpenApi onCreate is null");
        	e.printStackTrace();
    	}
	}
	
	/**
	 * 默认单机
	 * 
	 * @param activity
	 */
	public void init(Activity activity, int spUrlType, IPlatformInitCallBack platformInitCallBack, ILogoutCallBack logoutCallBack) {
		// Defaults spSingleType to true (single-player mode, no data exchange with the MelleRel
		// server).
		init(activity, spUrlType, true, platformInitCallBack, logoutCallBack);
	}
	
	/**
	 * @param activity       不为空
	 * 
	 * @param spUrlType      平台环境(不为空)
	 * 
	 * @param spSingleType   true:单机模式，则与网络SuperSdk服务器无数据交互
	 *                       false:联网模式，则与网络Supersdk服务器有数据交互
	 * 
	 */
	public void init(Activity activity, int spUrlType, boolean spSingleType, IPlatformInitCallBack platformInitCallBack, ILogoutCallBack logoutCallBack) {
		
		// Log policy is forced to 1 after every init, overriding any earlier setLogPolicy call;
		// call setLogPolicy after init to change it.
		MelleRelManager.getInstance().init(activity, spUrlType, spSingleType, platformInitCallBack, logoutCallBack);
		
		//写死日志上报策略
		MelleRelManager.getInstance().setLogPolicy(LogData.LOG_REPORT);
	}

	/**
	 * 登录接口
	 * 
	 * @param loginCallBack
	 *         登录结果回调接口
	 */
	public void login(ILoginCallBack loginCallBack){
		MelleRelManager.getInstance().login(loginCallBack);
	}

	/**
	 * 注销接口
	 * 
	 * @param gameData
	 *         游戏数据
	 */
	public void logout(GameData gameData){
		MelleRelManager.getInstance().logout(gameData);
	}

	/**
	 * 玩家暂停游戏(异常退出)。
	 *          当游戏进程出现服务器断开或者因为低内存被系统销毁则调用此接口。
	 * 
	 * @param gameData
	 *         游戏数据
	 */
	public void onPauseGame(GameData gameData){
		MelleRelManager.getInstance().onPauseGame(gameData);
	}
	
	/**
	 * 点击退出
	 * 当点击退出游戏，但没有退出完全，用于中断游戏进入主界面
	 * 
	 * @param gameData
	 *         游戏数据
	 */
	public void onClickPauseGame(GameData gameData) {
		MelleRelManager.getInstance().onClickPauseGame(gameData);
	}

	/**
	 * 玩家重新进入游戏。
	 *           当玩家重新进入游戏，或者重新连接服务器时调用该接口。
	 * 
	 * @param gameData
	 *         游戏数据
	 */
	public void onResumeGame(GameData gameData){
		MelleRelManager.getInstance().onResumeGame(gameData);
	}

	/**
	 * 游戏数据上报接口
	 * 
	 * @param gameData
	 *         游戏数据
	 */
	public void onEnterGame(GameData gameData){
		MelleRelManager.getInstance().onEnterGame(gameData);
	}

	/**
	 * 支付接口
	 * @param amount
	 *         商品金额
	 * @param productId
	 *         商品ID
	 * @param productName
	 *         商品名
	 * @param productDesc
	 *         商品描述
	 * @param pointRate
	 *         游戏货币比率
	 * @param pointName
	 *         游戏货币名称
	 * @param orderTitle
	 *         订单标题
	 * @param customData
	 *         自定义参数	
	 * @param payCallBack
	 *         支付结果回调接口
	 * @param gameData
	 *         游戏数据
	 */
	public void pay(int amount, String productId, String productName, String productDesc, String pointRate, String pointName, String orderTitle, String customData, IPayCallBack payCallBack, GameData gameData){
		MelleRelManager.getInstance().pay(amount, productId, productName, productDesc, pointRate, pointName, orderTitle, customData, payCallBack, gameData);
	}

	/**
	 * 退出游戏
	 * @param exitCallBack
	 *         退出回调接口
	 * @param gameData
	 *         游戏数据
	 */
	public void exit(IExitCallBack exitCallBack, GameData gameData){
		MelleRelManager.getInstance().exit(exitCallBack, gameData);
	}
	
	/**
	 * 游戏销毁接口
	 */
	public void onDestroy(){
		MelleRelManager.getInstance().onDestroy();
	}
	
	/**
     * 游戏返回接口
     * @param requestCode
     *            请求码
     * @param resultCode
     *            结果码
     * @param data
     *            
     * @param gameData
     *         游戏数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, GameData gameData){
        MelleRelManager.getInstance().onActivityResult(requestCode, resultCode, data, gameData);
    }
	
	/**
	 * 当应用被点击后调用
	 */
	public void onNewIntent(Intent intent) {
		MelleRelManager.getInstance().onNewIntent(intent);
	}
	
	/**
	 * Activity被销毁之前调用
	 */
	public void onStopGame(GameData gameData) {
		MelleRelManager.getInstance().onStopGame(gameData);
	}
	
	/**
	 * Activity启动后调用
	 */
	public void onStartGame(GameData gameData) {
		MelleRelManager.getInstance().onStartGame(gameData);
	}
	
	/**
	 * 用于某些渠道重启游戏后，无法回掉登录方法，直接回掉登录方法
	 */
	public void onRestartGame() {
		MelleRelManager.getInstance().onRestartGame();
	}
	
	/**
    * 判断是否有平台自己的支付页面。
    * 
    * @return true表示有平台自己的支付页面，返回false表示没有；开发者可据次制作自己的支付页面；
    */
	public boolean hasPlatformPay(){
		return MelleRelManager.getInstance().hasPlatformPay();
	}
	
	/**
    * 获取唯一标识的设备ID
    * 
    * @return
    */
	public String getDeviceUUID(){
		return MelleRelManager.getInstance().getDeviceUUID();
	}
	
	/**
	 * 开发都写写出log日志
	 * @param openLog
	 */
	public void isOpenLog(boolean openLog) {
		MelleRelManager.getInstance().isOpenLog(openLog);
	}
	
	/**
    * 获取SuperSdk平台配置文件信息
    * 
    * @param key
    * 
    * @param defaultValue
    * 
    * @return
    */
	public String getPlatformConfig(String key, String defaultValue){
		return MelleRelManager.getInstance().getPlatformConfig(key, defaultValue);
	}
	
	/**
	 * 设置是否回调默认方法
	 * @param enable
	 *         是否
	 */
	public void setDefaultCallbackEnable(boolean enable) {
		MelleRelManager.getInstance().setDefaultCallbackEnable(enable);
	}
	
	/**
	 * 展示LOGO信息，如果外部需要展示LOGO信息
	 * @param activity
	 * 
	 * @param logoName
	 *         LOGO要展示的图片名称
	 *         例如：sdk_logo.png
	 *         也可使用该默认接口
	 * @param showLogoCallBack
	 */
	public void showLogo(Activity activity, String logoName, IShowLogoCallBack showLogoCallBack) {
		MelleRelManager.getInstance().showLogo(activity, logoName, showLogoCallBack);
	}
	
	/**
     * 展示LOGO信息，如果外部需要展示LOGO信息
     * 
     * @param activity
     * 
     * @param showLogoCallBack
     */
	public void showLogo(Activity activity, IShowLogoCallBack showLogoCallBack) {
		// Same as the three-argument overload with the logo name fixed to "sdk_logo.png".
		MelleRelManager.getInstance().showLogo(activity, "sdk_logo.png", showLogoCallBack);
	}
	
    /**
     * 打点统计,分析玩家游戏流程
     * 
     * @param eventInfo
     *          事件信息	 
     */
	public void logEvent(Map<String, String> eventInfo) {
		MelleRelManager.getInstance().logEvent(eventInfo);
	}
	
	/**
	 * 动态设置日志上报策略
	 * 
	 * @param logReport
	 *            日志上报策略
	 */
	public void setLogPolicy(int logReport) {
		// Has lasting effect only when called after init, which resets the policy to 1.
		MelleRelManager.getInstance().setLogPolicy(logReport);
	}
}
