package com.mellerel.framework.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.mellerel.framework.data.GameData;

/**
 * 该类是平台接口的扩展模板
 * 方法描述参考 MelleRelPlatform
 * 相关变量以及api调用参考 MelleRelManager
 */
public abstract class MelleRelPlatformTemplate {
	
    //-----------------------------------------------------------------
    // 以下方法为需要在 platform 中进行重载的方法
	// Sdk的Activity申明周期有Activity的生命周期决定；Application的生命周期由Application周期决定
	
    // 1. 初始化相关接口  ------------------------------------------------
	/** 初始化函数 **/
    abstract public void init(Activity activity, boolean singleLogin);
    /*
     * Sdk的Activity申明周期有Activity的生命周期决定
     */
    /** Activity生命周期 onNewIntent **/
    abstract public void onNewIntent(Intent intent);
    /** Activity生命周期 onConfigurationChanged **/
    abstract public void onConfigurationChanged(Configuration newConfig);
    /**  Activity生命周期 onRestartGame **/
    abstract public void onRestartGame();
    /** Activity生命周期 onLowMemory **/
    abstract public void onLowMemory();
    /** Activity生命周期 onDestroy **/
    abstract public void onDestroy();
    /* SDK游戏事件监听
     * app生命周期
     *  onStartGame --> onEnterGame-> onResumeGame -> onPauseGame -> onStopGame
    */
  
    /**
     * 游戏启动时的监听
     */
    abstract public void onStartGame(GameData data);
    /**
     * 游戏进入后的监听
     */
    abstract public void onEnterGame(GameData data);
    /**
     * 游戏复原后的监听
     */
    abstract public void onResumeGame(GameData data);
    /**
     * 游戏暂停时的监听
     */
    abstract public void onPauseGame(GameData data);
    /**
     * 游戏停止时的监听
     */
    abstract public void onStopGame(GameData data);
    /**
     * 游戏暂停界面时的监听
     */
    abstract public void onClickPauseGame(GameData data);
    // 2. 用户信息相关接口  ----------------------------------------------
    /** 设置platform的activity**/
    abstract public void setActivity(Activity activity);
    /** 过度接口**/
    abstract public void attachBaseContext(Context base);
    /** 渠道的applicationOnCreate接口 **/
	abstract public void applicationOnCreate(Context applicationContext);
    /** 
     * 用户登陆接口
     * @param data 游戏回参 
     * */
    abstract public void login(GameData data);
    /** 用户注销接口
     * @param data 游戏回参 
     * */
    abstract public void logout(GameData data);
    // 3. 支付相关接口  --------------------------------------------------
    /** 支付方法 
     * @param data 游戏回参
     * */
    abstract public void pay(
    		int id,
			String url,
			String price, 
			String productId, 
			String productName, 
			String roleId,
			String desc, 
			String extra,
			GameData data);
    
    /**
     * Exit hook; the game data travels with it the same way as with login and logout.
     */
    public abstract void exit(GameData data);
    // 5. other  ----------------------------------------------
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data, GameData gameData);
    

}
