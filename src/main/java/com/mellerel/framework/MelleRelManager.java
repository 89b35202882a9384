/*
 * Routes a game's calls to a platform SDK layer through one shared object. Most public methods
 * log, may store the passed GameData in the static sFrameworkGameData, and forward to the
 * MelleRelPlatformManager singleton. Callbacks are registered on CallBackListenerManager first, so
 * the platform layer can report results through them. Configuration is read through
 * MelleRelInitModule by attachBaseContext or init, and the static hasOneSdkInit flag makes later
 * calls skip the read once it succeeds. init, login, logout and pay are throttled by separate
 * timestamps. Device queries and event logging read the Activity stored by setActivity, which init
 * and showLogo call.
 */
package com.mellerel.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.mellerel.framework.adlog.LogData;
import com.mellerel.framework.callbacklistener.IExitCallBack;
import com.mellerel.framework.callbacklistener.ILoginCallBack;
import com.mellerel.framework.callbacklistener.ILogoutCallBack;
import com.mellerel.framework.callbacklistener.IPayCallBack;
import com.mellerel.framework.callbacklistener.IPlatformInitCallBack;
import com.mellerel.framework.callbacklistener.IShowLogoCallBack;
import com.mellerel.framework.data.GameData;
import com.mellerel.operator.framework.MelleRelInitModule;
import com.mellerel.operator.framework.data.PlatformConfig;
import com.mellerel.operator.framework.data.SdkVersion;
import com.mellerel.framework.platform.MelleRelPlatformManager;
import com.mellerel.framework.util.DeviceUtil;
import com.mellerel.framework.util.FileUtil;
import com.mellerel.operator.framework.util.LanguageManager;
import com.mellerel.framework.util.StringUtil;
import com.mellerel.framework.util.MelleRelLog;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SuperSdk框架的中转管理接口，所有平台接口中转通过此接口进行分发
 */
public class MelleRelManager
{
    private static String sLogTag = MelleRelManager.class.getSimpleName();
    /**
     * The instance and these collaborators are assigned only inside getInstance, so instance
     * methods expect to be reached through it.
     */
    private static MelleRelManager _instance = null;
    private static MelleRelPlatformManager _oneSdkImplManager = null;
    private static CallBackListenerManager _callBackListenerManager = null;
    private static boolean serviceDebugMode = false;
    private static PlatformConfig _platformConfig = null;
    // 框架接口调用时使用的角色信息
    public static GameData sFrameworkGameData = new GameData();
    // 配置文件是否已读取成功
    private static boolean hasOneSdkInit = false;

    /**
     * 当前包含activity的实例
     */
    private Activity act_ = null;
    /**
     * 当前的context
     */
    private Context mContext = null;

    /**
     * 设备信息
     */
    private String mDeviceInfo = "";

    /**
     * channelId
     */
    private String mChannelId = "";

    /**
     * Holds init's spSingleType for getSingleType. It stays true until init or setSingleType
     * changes it.
     */
    private boolean mSingleType = true;


    /**
     * Minimum gap in milliseconds between accepted calls of a throttled entry point. Log messages
     * divide it by 1000 with integer division, so 2000 prints as 2 and 1500 would print as 1.
     */
    private long mTimeOut = 2000L;

    /**
     * 上次调用初始化接口时间
     */
    private long mLastInitTime = 0L;
    /**
     * 上次调用登录接口时间
     */
    private long mLastLoginTime = 0L;
    /**
     * 上次调用注销接口时间
     */
    private long mLastLogoutTime = 0L;

    /**
     * 上次调用展示论坛接口时间
     */
    private long mLastShowForumTime = 0L;

    /**
     * 上次调用进入平台中心接口时间
     */
    private long mLastEnterPlatformCenterTime = 0L;

    /**
     * 上次调用进入客户服务接口时间
     */
    private long mLastEnterCustomerServiceTime = 0L;

    /**
     * 上次调用支付接口时间
     */
    private long mLastPayTime = 0L;


    /**
     * 单实例模式，通过静态方法获取SuperSdkManager的实例
     *
     * @return MelleRelManager的实例
     */
    public static MelleRelManager getInstance()
    {
        // The first call creates the instance and caches the three singletons. Later calls return
        // the same objects.
        if (_instance == null)
        {
            _instance = new MelleRelManager();
            _oneSdkImplManager = MelleRelPlatformManager.getInstance();
            _callBackListenerManager = CallBackListenerManager.getInstance();
            _platformConfig = PlatformConfig.getInstance();
        }
        return _instance;
    }

    /**
     * Stores the context and reads the configuration if no read has succeeded yet, then asks the
     * platform layer to set up its application-level modules. If the read fails, the method
     * returns before platform setup and hasOneSdkInit stays false, so init will try the read
     * again.
     */
    public void attachBaseContext(Context context)
    {
        MelleRelLog.d(sLogTag, "attachBaseContext");
        MelleRelLog.d(sLogTag, "attachBaseContext : 设置context");
        setContext(context);
        if (!hasOneSdkInit)
        {
            MelleRelLog.d(sLogTag, "attachBaseContext : 开始读取配置文件");
            // Set to true only when the read succeeds. That single result decides whether any
            // later call rereads the configuration.
            hasOneSdkInit = MelleRelInitModule.init(context);

            if (!hasOneSdkInit)
            {
                MelleRelLog.d(sLogTag, "attachBaseContext : 读取配置文件失败");
                return;
            }
            else
            {
                MelleRelLog.d(sLogTag, "attachBaseContext : 读取配置文件成功");
            }
        }

        MelleRelLog.d(sLogTag, "init : 开始初始化平台模块");
        MelleRelPlatformManager.getInstance()
                .initPlatformModuleInApplication(context);
    }

    /**
     * This hook and the two below forward to the platform layer unchanged, with no throttling.
     */
    public void applicationOnCreate(Context context)
    {
        MelleRelPlatformManager.getInstance().applicationOnCreate(context);
    }

    public void onConfigurationChanged(Configuration newConfig)
    {
        MelleRelPlatformManager.getInstance().onConfigurationChanged(newConfig);
    }

    public void onLowMemory()
    {
        MelleRelPlatformManager.getInstance().onLowMemory();
    }

    /**
     * 第三方登陆成功后，平台是否提供支付功能
     */
    public boolean hasPlatformPay()
    {
        return MelleRelPlatformManager.getInstance().hasPlatformPay();
    }

    /**
     * Every call prints the version, stores the activity and applies the URL type and single-type
     * flag, even a call the throttle then drops. Only accepted calls register callbacks, load
     * version data, read the configuration if needed and start the platform modules.
     */
    public void init(Activity activity, int spUrlType, boolean spSingleType, IPlatformInitCallBack platformInitCallBack, final ILogoutCallBack logoutCallBack)
    {

        printSDKVersion(activity);

        MelleRelLog.d(sLogTag, "init");
        MelleRelLog.d(sLogTag, "init : 设置activity");
        setActivity(activity);
        // Depends on setActivity having just stored the application context in mContext, which the
        // URL-type toast may need.
        setSPUrlType(mContext, spUrlType);
        setSingleType(spSingleType);

        // Example: mLastInitTime starts at 0, so the first call passes. A second call 1500 ms
        // later is dropped. A call 2000 ms after the accepted one passes, because the test is
        // strictly less than.
        if ((System.currentTimeMillis() - mLastInitTime) < mTimeOut)
        {
            MelleRelLog.d(sLogTag, mTimeOut / 1000 + "秒钟之内调用过该接口，无法继续调用");
        }
        else
        {
            // The timestamp is taken before the work, so a call whose configuration read fails
            // still blocks a retry for mTimeOut.
            mLastInitTime = System.currentTimeMillis();
            MelleRelLog.d(sLogTag, "init : 设置回调");
            // Registered before the configuration read so the failure branch below can report
            // through the platform init callback.
            _callBackListenerManager.setPlatformInitCallBack(platformInitCallBack);
            _callBackListenerManager.setLogoutCallBack(logoutCallBack);

            MelleRelLog.d(sLogTag, "init : initSPVersion");
            // Fills SdkVersion, whose entries getDeviceData later puts into the device JSON.
            MelleRelInitModule.initSPVersion(activity.getApplicationContext());
            for (String key : SdkVersion.getInstance().getMap().keySet())
            {
                MelleRelLog.e(sLogTag, "init : SdkVersion= key=" + key + " ,value=" + SdkVersion.getInstance().getData(key, ""));
            }

            // Skipped when attachBaseContext has already read the configuration successfully.
            if (!hasOneSdkInit)
            {
                MelleRelLog.d(sLogTag, "init : 开始读取配置文件");
                hasOneSdkInit = MelleRelInitModule.init(activity.getApplicationContext());
                if (!hasOneSdkInit)
                {
                    MelleRelLog.d(sLogTag, "init : 读取配置文件失败");
                    _callBackListenerManager.callPlatformInitResult(
                            LanguageManager.get().READ_SPSDK_CONFIG_FAILED,
                            ErrorCode.READ_MELLEREL_PLATFORM_CONFIG_FAILED);
                    return;
                }
                else
                {
                    MelleRelLog.d(sLogTag, "init : 读取配置文件成功");
                }
            }
            MelleRelLog.d(sLogTag, "init : 开始初始化平台模块");
            MelleRelPlatformManager.getInstance().initPlatformModule(activity);
        }

    }

    /**
     * 注销
     */
    public void logout(GameData gameData)
    {
        // A non-null gameData replaces the shared copy even when the throttle drops the call. A
        // null one is forwarded as null while the shared copy keeps its old value.
        MelleRelLog.d(sLogTag, "logout");
        if (gameData != null)
        {
            sFrameworkGameData = gameData;
        }
        if ((System.currentTimeMillis() - mLastLogoutTime) < mTimeOut)
        {
            MelleRelLog.d(sLogTag, mTimeOut / 1000 + "秒钟之内调用过该接口，无法继续调用");
        }
        else
        {
            mLastLogoutTime = System.currentTimeMillis();
            MelleRelLog.d(sLogTag, "logout : 调用注销接口");
            _oneSdkImplManager.logout(gameData);
        }
    }

    /**
     * 登录
     *
     * @param loginCallBack :登录回调，用于接收是否成功登录的结果信息
     */
    public void login(ILoginCallBack loginCallBack)
    {
        // The login callback is replaced only for accepted calls. A call dropped within mTimeOut
        // leaves the earlier listener to receive the result.
        MelleRelLog.d(sLogTag, "login");

        if ((System.currentTimeMillis() - mLastLoginTime) < mTimeOut)
        {
            MelleRelLog.d(sLogTag, mTimeOut / 1000 + "秒钟之内调用过登录类接口，无法继续调用");
        }
        else
        {
            mLastLoginTime = System.currentTimeMillis();
            MelleRelLog.d(sLogTag, "login : 设置登录回调");
            _callBackListenerManager.setLoginCallBack(loginCallBack);
            MelleRelLog.d(sLogTag, "login : 调用登录接口");
            // The platform login always gets null here, not a GameData.
            _oneSdkImplManager.login(null);
        }
    }

    /**
     * 支付
     */
    public void pay(int amount, String productId, String productName,
                    String productDesc, String pointRate, String pointName,
                    String orderTitle, String customData, IPayCallBack payCallBack,
                    GameData gameData)
    {
        // Logs every order parameter before throttling, including calls that are then dropped.
        MelleRelLog.d(sLogTag, "pay");
        MelleRelLog.d(sLogTag, "pay : amount=" + amount + " ,productId="
                + productId + " ,productName=" + productName
                + " ,productDesc=" + productDesc);
        MelleRelLog.d(sLogTag, "pay : pointRate=" + pointRate + " ,pointName="
                + pointName + " ,orderTitle=" + orderTitle + " ,customData="
                + customData);
        if (gameData != null)
        {
            sFrameworkGameData = gameData;
        }
        // Uses its own timestamp, so a pay right after a login or logout is not blocked. Only a
        // second pay within mTimeOut is dropped.
        if ((System.currentTimeMillis() - mLastPayTime) < mTimeOut)
        {
            MelleRelLog.d(sLogTag, mTimeOut / 1000 + "秒钟之内调用过该接口，无法继续调用");
        }
        else
        {
            mLastPayTime = System.currentTimeMillis();
            MelleRelLog.d(sLogTag, "pay : 设置支付接口回调");
            _callBackListenerManager.setPayCallBack(payCallBack);
            MelleRelLog.d(sLogTag, "pay : 调用支付接口");
            _oneSdkImplManager.pay(amount, productId, productName, productDesc,
                    pointRate, pointName, orderTitle, customData, gameData
            );
        }
    }

    /**
     * 进入游戏时调用
     */

    public void onEnterGame(GameData gameData)
    {
        // Not throttled. Each call updates the shared GameData when one is given and forwards.
        if (gameData != null)
        {
            sFrameworkGameData = gameData;
        }
        MelleRelLog.d(sLogTag, "onEnterGame : 调用进入游戏事件接口");
        _oneSdkImplManager.onEnterGame(gameData);
    }

    /**
     * Not throttled. The exit callback is replaced on every call before forwarding.
     */
    public void exit(IExitCallBack exitCallBack, GameData gameData)
    {
        MelleRelLog.d(sLogTag, "exit");
        if (gameData != null)
        {
            sFrameworkGameData = gameData;
        }
        MelleRelLog.d(sLogTag, "exit : 设置退出游戏回调");
        _callBackListenerManager.setExitCallBack(exitCallBack);
        MelleRelLog.d(sLogTag, "exit : 调用退出游戏接口");
        _oneSdkImplManager.exit(gameData);
    }

    public void onPauseGame(GameData gameData)
    {
        MelleRelLog.d(sLogTag, "onPauseGame : 调用暂停游戏事件接口");
        // Turns the global default-callback flag off before the platform pause. onResumeGame turns
        // it back on only after its own forwarding, so platform work in both calls runs with the
        // flag off.
        setDefaultCallbackEnable(false);
        _oneSdkImplManager.onPauseGame(gameData);
    }

    public void onClickPauseGame(GameData gameData)
    {
        MelleRelLog.d(sLogTag, "onClickPauseGame : 调用点击暂停游戏事件接口");
        _oneSdkImplManager.onClickPauseGame(gameData);
    }

    /**
     * 回到游戏时调用
     */
    public void onResumeGame(GameData gameData)
    {
        MelleRelLog.d(sLogTag, "onResumeGame : 调用回到事件接口");
        _oneSdkImplManager.onResumeGame(gameData);
        // Re-enabled after the platform resume so work done during resume still sees callbacks
        // disabled.
        setDefaultCallbackEnable(true);

    }

    /**
     * This and the following lifecycle hooks forward without throttling or touching
     * sFrameworkGameData.
     */
    public void onDestroy()
    {
        MelleRelLog.d(sLogTag, "onDestroy : 调用onDestroy接口");
        _oneSdkImplManager.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data,
                                 GameData gameData)
    {
        MelleRelLog.e(sLogTag, "onActivityResult : 调用onActivityResult事件接口");
        _oneSdkImplManager.onActivityResult(requestCode, resultCode, data,
                gameData);
    }

    public void onNewIntent(Intent intent)
    {
        MelleRelLog.e(sLogTag, "onNewIntent: 调用onNewIntent事件接口");
        _oneSdkImplManager.onNewIntent(intent);
    }

    public void onStopGame(GameData gameData)
    {
        MelleRelLog.d(sLogTag, "onStopGame : 调用停止游戏事件接口");
        _oneSdkImplManager.onStopGame(gameData);
    }

    public void onStartGame(GameData gameData)
    {
        MelleRelLog.d(sLogTag, "onStartGame : 调用开始游戏事件接口");
        _oneSdkImplManager.onStartGame(gameData);
    }

    public void onRestartGame()
    {
        MelleRelLog.d(sLogTag, "onRestartGame : 调用开始游戏事件接口");
        _oneSdkImplManager.onRestartGame();
    }

    /**
     * 获取手机设备号
     */
    public String getDeviceUUID()
    {
        MelleRelLog.d(sLogTag, "getDeviceUUID : 调用获取设备号接口");
        // Reads act_, so it depends on setActivity having run first. Before that the stored
        // activity is null.
        return DeviceUtil.getDeviceID(act_);
    }

    /**
     * The first log line still follows the old setting and the last one follows the new setting.
     * Switching logging on therefore shows only the closing line.
     */
    public void isOpenLog(boolean openLog)
    {
        MelleRelLog.d(sLogTag, "isOpenLog =" + openLog);
        MelleRelLog.setOpenLog(openLog);
        MelleRelLog.d(sLogTag, "isOpenLog : 接口调用结束 openLog=" + openLog);
    }

    public String getPlatformConfig(String key, String defaultValue)
    {
        MelleRelLog.d(sLogTag, "getPlatformConfig : 调用读取配置文件参数接口");
        MelleRelLog.d(sLogTag, "getPlatformConfig : key=" + key + " ,defaultValue" + defaultValue);
        // Reads from the PlatformConfig singleton, which is filled when the configuration is read.
        return _platformConfig.getData(key, defaultValue);

    }

    /**
     * 获取渠道号
     */
    public String getChannelId()
    {
        MelleRelLog.d(sLogTag, "getChannelId : 判断channelid是否为空，空则获取channelid");
        // The manifest is queried only while the cached value is empty. If the key is missing, the
        // value stays empty and every later call queries again.
        if (TextUtils.isEmpty(mChannelId))
        {
            // 获取指定的渠道号
            PackageManager pkgManager = mContext.getPackageManager();

            try
            {
                ApplicationInfo appInfo = pkgManager.getApplicationInfo(mContext.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null && appInfo.metaData.containsKey("spsdk_channelid"))
                {
                    // metaData.get returns an Object, and appending "" turns it into text. For
                    // example, a numeric meta-data value 1001 becomes "1001".
                    mChannelId = appInfo.metaData.get("spsdk_channelid") + "";
                }

                // Logged as success even when the key was absent.
                MelleRelLog.d(sLogTag, "getChannelId : channelid获取成功");
            }
            catch (PackageManager.NameNotFoundException e)
            {
                MelleRelLog.d(sLogTag, "getChannelId : manifest 里面没有channelid这个值");
                e.printStackTrace();
            }
            catch (Exception e)
            {
                MelleRelLog.d(sLogTag, "getChannelId : 获取channelid出错");
                e.printStackTrace();
            }
        }

        MelleRelLog.d(sLogTag, "getChannelId : " + mChannelId);

        return mChannelId;
    }

    /**
     * 获取设备信息
     */
    public String getDeviceData()
    {
        MelleRelLog.d(sLogTag, "getDeviceData : deviceData");
        // Built once and cached. Values such as network type are frozen at the first call for the
        // rest of the process.
        if (TextUtils.isEmpty(mDeviceInfo))
        {
            JSONObject deviceJsonObject = new JSONObject();

            try
            {
                deviceJsonObject.put("device_id", getDeviceUUID());
                // Fixed value, the same one printSDKVersion writes to the log.
                deviceJsonObject.put("sdk_version", "1.1.7");

                // Each version lookup defaults to an empty string when SdkVersion has no such key,
                // for example before init has loaded it.
                String thirdLoginVersion = SdkVersion.getInstance().getData("third_version_login_version", "");
                MelleRelLog.d(sLogTag, "getDeviceData : thirdLoginVersion=" + thirdLoginVersion);
                String thirdPayVersion = SdkVersion.getInstance().getData("third_version_pay_version", "");
                MelleRelLog.d(sLogTag, "getDeviceData : thirdPayVersion=" + thirdPayVersion);

                String pluginLoginVersion = SdkVersion.getInstance().getData("plugin_version_login_version", "");
                MelleRelLog.d(sLogTag, "getDeviceData : pluginLoginVersion" + pluginLoginVersion);
                String pluginPayVersion = SdkVersion.getInstance().getData("plugin_version_pay_version", "");
                MelleRelLog.d(sLogTag, "getDeviceData : pluginPayVersion" + pluginPayVersion);

                String frameLoginVersion = SdkVersion.getInstance().getData("frame_version_login_version", "");
                MelleRelLog.d(sLogTag, "getDeviceData : frameLoginVersion" + frameLoginVersion);
                String framePayVersion = SdkVersion.getInstance().getData("frame_version_pay_version", "");
                MelleRelLog.d(sLogTag, "getDeviceData : framePayVersion" + framePayVersion);

                deviceJsonObject.put("login_version", thirdLoginVersion);
                deviceJsonObject.put("pay_version", thirdPayVersion);
                // The login and pay versions are passed to StringUtil.spliceString with "|" as the
                // separator, for both plugin and framework.
                deviceJsonObject.put("plugin_version", StringUtil.spliceString(pluginLoginVersion, pluginPayVersion, "|"));
                deviceJsonObject.put("framework_version", StringUtil.spliceString(frameLoginVersion, framePayVersion, "|"));

                // These device queries all take act_, so they rely on setActivity having been
                // called.
                deviceJsonObject.put("mobile", DeviceUtil.getPhoneNumber(act_));
                deviceJsonObject.put("os", "android");
                deviceJsonObject.put("osversion", Build.VERSION.RELEASE);
                deviceJsonObject.put("screen_resolution", DeviceUtil.getDisplayMetrics(act_));
                deviceJsonObject.put("network", DeviceUtil.getNetWork(act_));
                deviceJsonObject.put("network_operators", DeviceUtil.getProvidersName(act_));
                deviceJsonObject.put("phone_model", DeviceUtil.getMODEL());

            }
            catch (JSONException e)
            {
                MelleRelLog.d(sLogTag, "getDeviceData : 获取deviceData出JSONException错");
                e.printStackTrace();
            }
            catch (Exception e)
            {
                MelleRelLog.d(sLogTag, "getDeviceData : 获取deviceData出Exception错");
                e.printStackTrace();
            }

            // Runs even after an exception, so whatever fields were added before the failure are
            // cached. Even an empty JSONObject gives "{}", which is not empty, so the object is
            // never rebuilt.
            mDeviceInfo = deviceJsonObject.toString();
            MelleRelLog.d(sLogTag, "getDeviceData : 获取deviceData结束");
        }

        return mDeviceInfo;

    }

    /**
     * 在logcat日志中打印当前项目的版本号
     */
    private void printSDKVersion(Activity activity)
    {
        // Builds one log line from the fixed version text plus the manifest's sp_version
        // meta-data. The manifest part is an empty string when the key is absent or the lookup
        // fails.
        String sp_version_logcat = "MelleRelPublicVariables.ONESDK_VERSION=1.1.7, ";

        MelleRelLog.d(sLogTag, "printSDKVersion : ");

        String manifestVersion = "";
        PackageManager pkgManager = activity.getApplicationContext().getPackageManager();
        try
        {
            ApplicationInfo appInfo = pkgManager.getApplicationInfo(activity.getApplicationContext().getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null && appInfo.metaData.containsKey("sp_version"))
            {
                manifestVersion = appInfo.metaData.get("sp_version") + "";
            }

            MelleRelLog.d(sLogTag, "printSDKVersion : sp_version获取成功");
        }
        catch (PackageManager.NameNotFoundException e)
        {
            MelleRelLog.e(sLogTag, "printSDKVersion : manifest 里面没有sp_version这个值");
        }
        catch (Exception e)
        {
            MelleRelLog.e(sLogTag, "printSDKVersion : 获取sp_version出错");
        }

        sp_version_logcat += "manifestVersion=" + manifestVersion;

        // Written under the separate tag MelleRelVersion at error level.
        MelleRelLog.e("MelleRelVersion", "printSDKVersion : " + sp_version_logcat);
    }

    /**
     * 设置当前的activity的实例
     */
    public void setActivity(Activity activity)
    {
        MelleRelLog.d(sLogTag, "setActivity : 设置当前的activity");
        // Replaces the stored activity. The context is then overwritten with this activity's
        // application context, replacing one set by attachBaseContext, and the platform layer
        // receives the activity too.
        this.act_ = activity;

        MelleRelLog.d(sLogTag, "setActivity : 调用setContext设置当前的context");
        setContext(activity.getApplicationContext());

        MelleRelLog.d(sLogTag,
                "setActivity : 调用platform模块的设置当前的activity接口");
        _oneSdkImplManager.setActivity(activity);
    }

    public Activity getActivity()
    {
        MelleRelLog.d(sLogTag, "getActivity : 获取当前的activity");
        return this.act_;
    }

    /**
     * 设置当前的context的实例
     */
    public void setContext(Context context)
    {
        MelleRelLog.d(sLogTag, "setContext : 设置当前的context");
        this.mContext = context;
    }

    public void setSingleType(boolean spSingleType)
    {
        mSingleType = spSingleType;
    }

    public boolean getSingleType(){
        return mSingleType;
    }

    public Context getContext()
    {
        MelleRelLog.d(sLogTag, "getContext : 获取当前的context");
        return this.mContext;
    }

    /**
     * The first call wins. It stores the type, derives the settings and marks them as set.
     * Example: init with type A and later init with type B shows the URL_TYPE_DIFF toast and keeps
     * A. Repeating the same type does nothing.
     */
    public static synchronized void setSPUrlType(Context context, int spUrlType)
    {
        if (!MelleRelPublicVariables.IS_SP_URL_TYPE_SETTED)
        {
            MelleRelPublicVariables.SP_URL_TYPE = spUrlType;
            // Run before the flag is set, so the derived values are in place once the type counts
            // as set.
            setSpUrl();
            MelleRelPublicVariables.IS_SP_URL_TYPE_SETTED = true;
        }
        else
        {
            if (MelleRelPublicVariables.SP_URL_TYPE != spUrlType)
            {
                Toast.makeText(context, LanguageManager.get().URL_TYPE_DIFF,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Maps the stored type to IS_FOREIGN and httpTimeOut. The three foreign types share the
     * foreign timeout, and a type matching no branch leaves both values unchanged.
     */
    public static void setSpUrl()
    {
        if (MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_CHINA)
        {
            MelleRelPublicVariables.IS_FOREIGN = false;
            MelleRelPublicVariables.httpTimeOut = MelleRelPublicVariables.HTTP_TIME_OUT_CHINA;
        }
        else if (MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_FOREIGN)
        {
            MelleRelPublicVariables.IS_FOREIGN = true;
            MelleRelPublicVariables.httpTimeOut = MelleRelPublicVariables.HTTP_TIME_OUT_FOREIGN;
        }
        else if (MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_FOREIGN_TW)
        {
            MelleRelPublicVariables.IS_FOREIGN = true;
            MelleRelPublicVariables.httpTimeOut = MelleRelPublicVariables.HTTP_TIME_OUT_FOREIGN;
        }
        else if (MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_FOREIGN_UK)
        {
            MelleRelPublicVariables.IS_FOREIGN = true;
            MelleRelPublicVariables.httpTimeOut = MelleRelPublicVariables.HTTP_TIME_OUT_FOREIGN;
        }
        else if (MelleRelPublicVariables.SP_URL_TYPE == MelleRelPublicVariables.SP_URL_TYPE_TEST)
        {
            MelleRelPublicVariables.IS_FOREIGN = false;
            MelleRelPublicVariables.httpTimeOut = MelleRelPublicVariables.HTTP_TIME_OUT_TEST;
        }
    }

    public void setDefaultCallbackEnable(boolean enable)
    {
        MelleRelLog.d(sLogTag, "setDefaultCallbackEnable : enable=" + enable);
        // A global static, so it affects every caller, not just this instance.
        MelleRelPublicVariables.CALLBACK_ENABLE = enable;
    }

    /**
     * Stores the activity, then does all the work on the UI thread: it registers the callback,
     * builds a full-width toast backed by a blank view and loads the logo from assets. If the logo
     * exists, it is shown and the result is reported after 2000 ms. Otherwise the result is
     * reported at once.
     */
    public void showLogo(final Activity activity, final String logoName,
                         final IShowLogoCallBack showLogoCallBack)
    {
        setActivity(activity);
        activity.runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                MelleRelLog.d(sLogTag, "showLogo : 设置闪屏接口");
                _callBackListenerManager.setShowLogoCallBack(showLogoCallBack);
                MelleRelLog.d(sLogTag, "showLogo : 开始设置闪屏，以及闪屏图片");
                Toast toast = new Toast(activity.getApplicationContext());
                View toastView = new View(activity.getApplicationContext());
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                toastView.setLayoutParams(lp);
                toast.setView(toastView);
                toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
                // The background thread below waits the same 2000 ms before reporting the end of
                // the logo.
                toast.setDuration(2000);

                Drawable drawable = FileUtil.getDrawableFromAsset(
                        activity.getApplicationContext(), logoName

                );
                MelleRelLog.d(sLogTag, "showLogo : 设置闪屏结束");
                try
                {
                    // 通过反射修改Toast内部窗口的布局参数
                    Field tnField = Toast.class.getDeclaredField("mTN");
                    tnField.setAccessible(true);
                    Toast.class.getDeclaredClasses();
                    Field paramsField = Class.forName("android.widget.Toast$TN")
                            .getDeclaredField("mParams");
                    paramsField.setAccessible(true);
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) paramsField
                            .get(tnField.get(toast));
                    // Assignment replaces every existing window flag with FLAG_LAYOUT_IN_SCREEN
                    // rather than adding it to them.
                    params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                    MelleRelLog.e("test", "showLogo Success");
                }
                catch (IllegalAccessException e)
                {
                    e.printStackTrace();
                }
                catch (IllegalArgumentException e)
                {
                    e.printStackTrace();
                }
                catch (NoSuchFieldException e)
                {
                    e.printStackTrace();
                }
                catch (ClassNotFoundException e)
                {
                    e.printStackTrace();
                }

                if (drawable != null)
                {
                    MelleRelLog.d(sLogTag, "showLogo : 闪屏图片存在，开始启动闪屏");
                    // getView returns the blank view set above, whose background becomes the logo
                    // image.
                    toast.getView().setBackgroundDrawable(drawable);
                    toast.show();
                    MelleRelLog.d(sLogTag,
                            "showLogo : 开启新线程，处理闪屏结束事件");
                    // Sleeping on a separate thread keeps the UI thread free. The result is posted
                    // back with runOnUiThread, so in both branches the callback runs on the UI
                    // thread.
                    new Thread()
                    {
                        @Override
                        public void run()
                        {
                            try
                            {
                                sleep(2000);
                                activity.runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        MelleRelLog.d(sLogTag,
                                                "showLogo : 闪屏结束");
                                        _callBackListenerManager
                                                .callShowLogoResult(
                                                        LanguageManager
                                                                .get().SHOW_LOGO_END_WITH_LOGO,
                                                        ErrorCode.SUCCESS);
                                    }
                                });
                            }
                            catch (InterruptedException e)
                            {
                                // If the sleep is interrupted, the show-logo callback is never
                                // called.
                                MelleRelLog.d(sLogTag,
                                        "showLogo : 新线程中处理出错");
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    MelleRelLog.d(sLogTag,
                            "showLogo : 新线程已经开启成功");
                }
                else
                {
                    MelleRelLog.d(sLogTag,
                            "showLogo : 闪屏图片不存在，闪屏结束");
                    // The same SUCCESS code is reported without a logo, and only the message text
                    // tells the two cases apart.
                    _callBackListenerManager.callShowLogoResult(
                            LanguageManager.get().SHOW_LOGO_END_WITHOUT_LOGO,
                            ErrorCode.SUCCESS);
                }

            }
        });
    }

    public void logEvent(Map<String, String> eventInfo){
         // Passes act_, so events logged before setActivity get a null activity.
         LogData.getInstance().logEvent(act_, eventInfo);
    }

    public void setLogPolicy(int logReport){
        // Also takes act_, so it relies on setActivity having run before it.
        LogData.getInstance().setLogPolicy(act_, logReport);
    }
}
