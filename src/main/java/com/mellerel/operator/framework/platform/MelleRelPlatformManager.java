/*
 * Fronts a set of carrier payment SDKs. It reads SDK entries from PaySdk, loads each entry's class
 * by reflection and calls its static getInstance. The result is kept in paySdkManager only when
 * the class name is one of four single-operator package names. Lifecycle and game calls are then
 * fanned out to every stored SDK, with the activity-bound ones posted to the UI thread of act_.
 * optorpay routes a purchase only to SDKs whose class name matches the requested operator code,
 * and exit either delegates to the one loaded SDK or shows its own confirm dialog. Either
 * attachBaseContext or init builds the map, and each replaces it, so calls made before either has
 * run see an empty map.
 */
package com.mellerel.operator.framework.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;

import com.mellerel.framework.data.GameData;
import com.mellerel.framework.util.MelleRelLog;
import com.mellerel.operator.framework.CallBackListenerManager;
import com.mellerel.operator.framework.ErrorCode;
import com.mellerel.operator.framework.MelleRelPublicVariables;
import com.mellerel.operator.framework.data.LoginSdk;
import com.mellerel.operator.framework.data.PaySdk;
import com.mellerel.operator.framework.data.PlatformConfig;
import com.mellerel.operator.framework.data.SdkConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends MelleRelPlatformTemplate so it can stand where a single SDK would. Each overridden entry
 * point either loops over the stored SDK templates or, for optorpay and exit, picks among them.
 */
public class MelleRelPlatformManager extends MelleRelPlatformTemplate {
    /**
     * Static, so every access through this, including from inner classes, reads the same tag.
     */
    private static String sLogTag = "operator:"+MelleRelPlatformManager.class.getSimpleName();

    /**
     * Created lazily by getInstance. The other static references below are filled in the same
     * call, so _paySdk is only usable after getInstance has run once.
     */
    private static MelleRelPlatformManager _instance = null;
    private static CallBackListenerManager _callBackListenerManager = null;
    private static PlatformConfig _platformConfig = null;
    private static SdkConfig _sdkConfig = null;
    private static MelleRelPlatformTemplate loginSdkManager = null;
    private static LoginSdk _loginSdk = null;
    private static PaySdk _paySdk = null;

    /**
     * Set only by initPlatformModule. Until then checkact reports null and onPauseGame,
     * onResumeGame, callOtherFunction, optorpay and exit return after logging.
     */
    private Activity act_ = null;
    /**
     * Keyed by the same sdk id keys as _paySdk.getMaps(), and holds only entries whose JAR_NAME
     * matched one of the four operator packages. OptorPayJson and optorpay look up
     * _paySdk.getMaps().get(key) for these keys, so the two maps must stay in step.
     */
    private Map<String, MelleRelPlatformTemplate> paySdkManager = new HashMap<String, MelleRelPlatformTemplate>();

    /**
     * Builds the singleton on first call and fetches the framework singletons at the same moment.
     * Later calls return the same object without refreshing those references.
     */
    public static MelleRelPlatformManager getInstance() {
        if(_instance == null) {
            _instance = new MelleRelPlatformManager();
            _callBackListenerManager = CallBackListenerManager.getInstance();
            _platformConfig = PlatformConfig.getInstance();
            _sdkConfig = SdkConfig.getInstance();
            _loginSdk = LoginSdk.getInstance();
            _paySdk = PaySdk.getInstance();
        }
        return _instance;
    }

    /**
     * Keeps the activity for the UI-thread dispatchers and hands it to PlatformInitModule before
     * init. The third argument is false here and true in initPlatformModuleInApplication.
     */
    public void initPlatformModule(Application appcontext, Activity activity) {
        this.act_ = activity;
        PlatformInitModule.setActivity(activity);
        MelleRelLog.d(this.sLogTag, "initPlatformModule: 调用PlatformInitModule.init()");
        PlatformInitModule.init(appcontext, activity.getApplicationContext(), false);
    }

    /**
     * Leaves act_ untouched, so the UI-thread dispatchers stay inert until initPlatformModule also
     * runs.
     */
    public void initPlatformModuleInApplication(Application appcontext, Context context) {
        MelleRelLog.d(this.sLogTag, "initPlatformModuleInApplication: 调用PlatformInitModule.init()");
        PlatformInitModule.init(appcontext,context,true);
    }

    /**
     * Forwards to each stored SDK. Error is not a subclass of Exception, so AbstractMethodError,
     * thrown when a loaded SDK class lacks an implementation of the called method, needs its own
     * catch. Because the loop sits inside a single try, a failure in one SDK skips the SDKs after
     * it.
     */
    @Override
    public void applicationOnCreate(Application context) {

        MelleRelLog.d(this.sLogTag,"applicationOnCreate");

        try{
            // Empty before init or attachBaseContext has built the map, in which case nothing is
            // forwarded.
            if(!paySdkManager.isEmpty()){
                for(String key : paySdkManager.keySet()){
                    paySdkManager.get(key).applicationOnCreate(context);
                }
            }
            MelleRelLog.d(this.sLogTag, "applicationOnCreate: call loginSdkManager init end");
        }catch (Exception e){
            MelleRelLog.d(this.sLogTag, "applicationOnCreate: 平台模块初始化崩溃了。。。");
            e.printStackTrace();
        }catch(AbstractMethodError e){
            MelleRelLog.d(this.sLogTag, "applicationOnCreate: 平台模块初始化崩溃了。。。" + " 原因：AbstractMethodError，底层没实现该接口");
            e.printStackTrace();
        }
    }

    /**
     * Works in two phases: it first rebuilds paySdkManager from _paySdk by reflection, then calls
     * init(act) on each stored SDK. Any map built earlier by attachBaseContext is discarded and
     * replaced by fresh getInstance results.
     */
    @Override
    public void init(Activity act){
        MelleRelLog.d(this.sLogTag,"init");

        //init payManager
        paySdkManager = new HashMap<String, MelleRelPlatformTemplate>();
        // Only logs; the loop below still reads _paySdk.getMaps().
        if(_paySdk.getMaps()==null||_paySdk.getMaps().isEmpty()){
            MelleRelLog.d(this.sLogTag, "init paySdkManager failed, _paySdk is empty");
        }
        MelleRelLog.d(this.sLogTag,"init: 开始实例化paySdkManager");
        // Each entry's failures are caught inside the loop, so one bad class does not stop the
        // remaining entries from loading. A ClassCastException from the cast is not among the
        // caught types and would leave init.
        for(String key : _paySdk.getMaps().keySet()) {
            Map<String, String> payMap = _paySdk.getMaps().get(key);
            Method method = null;
            Class<?> payManagerClass = null;
            try {
                // JAR_NAME holds a fully qualified class name. An entry naming a class that is
                // absent from the app ends in ClassNotFoundException and is skipped.
                payManagerClass = Class.forName(payMap.get(MelleRelPublicVariables.JAR_NAME));
                // getMethod finds only a public no-argument getInstance. The class is loaded and
                // this lookup runs even for names that the filter below then refuses to store.
                method = payManagerClass.getMethod("getInstance");
                //直接通过包名添加到payManager中
                if(payMap.get(MelleRelPublicVariables.JAR_NAME).equals("com.mellerel.single.operator.cmcc")||
                        payMap.get(MelleRelPublicVariables.JAR_NAME).equals("com.mellerel.single.operator.cucc")||
                        payMap.get(MelleRelPublicVariables.JAR_NAME).equals("com.mellerel.single.operator.ctcc")||
                        payMap.get(MelleRelPublicVariables.JAR_NAME).equals("com.mellerel.single.operator.cmmm")){
                    // getInstance is static, so the receiver passed to invoke is ignored. The
                    // returned object must be a MelleRelPlatformTemplate for the cast to succeed.
                    paySdkManager.put(key, (MelleRelPlatformTemplate) method.invoke(payManagerClass, null));
                }

                // Logged for every entry that did not throw, whether or not it was stored.
                MelleRelLog.d(this.sLogTag, "init: paySdkManager success once,sdkid="+key);
            }catch (ClassNotFoundException e){
                MelleRelLog.d(this.sLogTag, "init: paySdkManager failed,sdkid="+key);
                e.printStackTrace();
            }catch (NoSuchMethodException e){
                MelleRelLog.d(this.sLogTag, "init: paySdkManager failed,sdkid="+key);
                e.printStackTrace();
            }catch (IllegalArgumentException e){
                MelleRelLog.d(this.sLogTag, "init: IllegalArgumentException paySdkManager failed ,sdkid="+key);
                e.printStackTrace();
            }catch (IllegalAccessException e){
                MelleRelLog.d(this.sLogTag, "init: IllegalAccessException paySdkManager failed,sdkid="+key);
                e.printStackTrace();
            }catch (InvocationTargetException e){
                MelleRelLog.d(this.sLogTag, "init: InvocationTargetException paySdkManager failed,sdkid="+key);
                e.printStackTrace();
            }
        }
        MelleRelLog.d(this.sLogTag, "init: 实例化paySdkManager结束");

        // The single try covers the whole loop, so an exception from one SDK's init leaves the
        // later SDKs uninitialised.
        try{

            //init all Sdk
            if(!paySdkManager.isEmpty()){
                for(String key : paySdkManager.keySet()){
                    paySdkManager.get(key).init(act);
                }
                MelleRelLog.d(this.sLogTag, "init: call loginSdkManager init end");
            }else{
                MelleRelLog.d(this.sLogTag, "init: call loginSdkManager=null  paySdkManager isempty, init Failed");
            }

        }catch (Exception e){
            MelleRelLog.d(this.sLogTag, "init: 平台模块初始化崩溃了。。。");
            e.printStackTrace();
        }
    }

    /**
     * Posts the call to the UI thread and returns at once. The Runnable reads paySdkManager when
     * it runs, not when it is posted.
     */
    @Override
    public void onPauseGame(final GameData gameData){
        MelleRelLog.d(this.sLogTag,"onPauseGame");
        try{
            // checkact returns true when the activity is null, so this branch is the early exit.
            if(checkact(act_)){
                MelleRelLog.d(this.sLogTag, "act_== null！！！！");
                return;
            }
            // An exception thrown inside the Runnable occurs later on the UI thread, outside this
            // try block.
            act_.runOnUiThread(new Runnable() {
                public void run() {
                    for(String key : paySdkManager.keySet()){
                        paySdkManager.get(key).onPauseGame(gameData);
                    }
                }
            });

        }catch (Exception e){
            MelleRelLog.d(this.sLogTag, "onPauseGame: 调用崩溃了。。。");
            e.printStackTrace();
        }
    }

    @Override
    public void onResumeGame(final GameData gameData){
        MelleRelLog.d(this.sLogTag,"onResumeGame");
        try{
            if(checkact(act_)){
                MelleRelLog.d(this.sLogTag, "act_== null！！！！");
                return;
            }
            act_.runOnUiThread(new Runnable() {
                public void run() {
                    for(String key : paySdkManager.keySet()){
                        paySdkManager.get(key).onResumeGame(gameData);
                    }
                }
            });
        }catch (Exception e){
            MelleRelLog.d(this.sLogTag, "onResumeGame: 调用崩溃了。。。");
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts the same name and parameter to every stored SDK. The order follows HashMap
     * iteration, which is unspecified.
     */
    @Override
    public void callOtherFunction(final String functionName, final String functionParam) {
        MelleRelLog.d(this.sLogTag,"callOtherFunction");
        try{
            if(checkact(act_)){
                MelleRelLog.d(this.sLogTag, "act_== null！！！！");
                return;
            }
            act_.runOnUiThread(new Runnable() {
                public void run() {
                    for(String key : paySdkManager.keySet()){
                        paySdkManager.get(key).callOtherFunction(functionName, functionParam);
                    }
                }
            });
        }catch (Exception e){
            MelleRelLog.d(this.sLogTag, "callOtherFunction: 调用崩溃了。。。");
            e.printStackTrace();
        }
    }

    /**
     * 运营商支付接口(cmcc,cucc,ctcc,cmmm)
     */
    @Override
    public void optorpay(final int amount, final String productId, final String productName,
                         final String productDesc, final String pointRate, final String pointName,
                         final String orderTitle, final String customData, final GameData gameData,
                         final String optorattr) {
        // Entry point for operator billing. optorattr selects which stored SDKs receive the
        // purchase.
        MelleRelLog.d(this.sLogTag, "pay begin");
        try{
            if(checkact(act_)){
                MelleRelLog.d(this.sLogTag, "act_== null！！！！");
                return;
            }
            act_.runOnUiThread(new Runnable() {
                public void run() {
                    for(String key : paySdkManager.keySet()){
                        // Matches the code "cmcc", "cucc", "ctcc" or "cmmm" against each entry's
                        // JAR_NAME. For example, optorattr "cucc" pays through every stored SDK
                        // whose class is com.mellerel.single.operator.cucc and ignores the rest.
                        // An unknown code matches nothing, so no SDK is called. The continue
                        // statements only skip checks that could not match anyway, since one class
                        // name equals at most one of the four.
                        if(optorattr.equals("cmcc")&&hasCMCC(_paySdk.getMaps().get(key))){
                            pay(paySdkManager.get(key), amount, productId, productName, productDesc,
                                    pointRate, pointName, orderTitle, customData,gameData,optorattr);
                            continue;
                        }
                        if(optorattr.equals("cucc")&&hasCUCC(_paySdk.getMaps().get(key))){
                            pay(paySdkManager.get(key), amount, productId, productName, productDesc,
                                    pointRate, pointName, orderTitle, customData,gameData,optorattr);
                            continue;
                        }
                        if(optorattr.equals("ctcc")&&hasCTCC(_paySdk.getMaps().get(key))){
                            pay(paySdkManager.get(key), amount, productId, productName, productDesc,
                                    pointRate, pointName, orderTitle, customData,gameData,optorattr);
                            continue;
                        }
                        if(optorattr.equals("cmmm")&&hasCMMM(_paySdk.getMaps().get(key))){
                            pay(paySdkManager.get(key), amount, productId, productName, productDesc,
                                    pointRate, pointName, orderTitle, customData,gameData,optorattr);
                        }
                    }
                }
            });
        }catch (Exception e){
            MelleRelLog.d(this.sLogTag, "pay: 调用崩溃了。。。");
            e.printStackTrace();
        }
    }

    /**
     * Thin forwarder that passes all ten arguments unchanged to the chosen SDK's optorpay. The
     * parameter shadows the field of the same name.
     */
    private void pay(MelleRelPlatformTemplate paySdkManager, int amount, String productId, String productName,
                     String productDesc, String pointRate, String pointName, String orderTitle,
                     String customData,GameData gameData,String optorattr){
        paySdkManager.optorpay(amount, productId, productName, productDesc,
                pointRate, pointName, orderTitle, customData,gameData,optorattr);
    }
    /**
     * Raw Map; the JAR_NAME value is compared by equals. A map without that key yields null and
     * throws a NullPointerException here.
     */
    private boolean hasCMCC(Map map){
        return  map.get(MelleRelPublicVariables.JAR_NAME).equals("com.mellerel.single.operator.cmcc");
    }
    private boolean hasCUCC(Map map){
        return map.get(MelleRelPublicVariables.JAR_NAME).equals("com.mellerel.single.operator.cucc");
    }
    private boolean hasCTCC(Map map){
        return  map.get(MelleRelPublicVariables.JAR_NAME).equals("com.mellerel.single.operator.ctcc");
    }
    private boolean hasCMMM(Map map){
        return map.get(MelleRelPublicVariables.JAR_NAME).equals("com.mellerel.single.operator.cmmm");
    }
    /**
     * Reports which operator kinds are loaded, using paySdkManager keys so that only stored SDKs
     * count. With two stored entries of class cucc and cmmm, for example, the result is
     * {"mobilepay":false,"unicompay":true,"egamepay":false,"mobilemmpay":true}. An empty map gives
     * all four false.
     */
    public JSONObject OptorPayJson(GameData gameData){
        boolean mobilepay = false;
        boolean unicompay = false;
        boolean egamepay = false;
        boolean mobilemmpay = false;
        // Each key is looked up again in _paySdk.getMaps() to read its class name, relying on both
        // maps sharing keys.
        for(String key:paySdkManager.keySet()){
            MelleRelLog.d(this.sLogTag,"OptorPayJson name"+_paySdk.getMaps().get(key).get(MelleRelPublicVariables.JAR_NAME));
            if(hasCMCC(_paySdk.getMaps().get(key))){
                mobilepay = true;
            }
            if(hasCUCC(_paySdk.getMaps().get(key))){
                unicompay = true;
            }
            if(hasCTCC(_paySdk.getMaps().get(key))){
                egamepay = true;
            }
            if(hasCMMM(_paySdk.getMaps().get(key))){
                mobilemmpay = true;
            }
        }

        // put with a boolean value does not throw JSONException in practice, so the catch is only
        // required by the checked signature.
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobilepay", mobilepay);
            obj.put("unicompay", unicompay);
            obj.put("egamepay",egamepay);
            obj.put("mobilemmpay",mobilemmpay);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * true means the activity is missing; callers return early when it is true.
     */
    private boolean checkact(Activity act){
        if(act==null){
            return true;
        }
        return false;
    }

    /**
     * 退出接口
     */
    @Override
    public void exit() {
        // Returns without any callback when act_ is null. Otherwise the choice depends on how many
        // SDKs are stored: more than one shows a framework dialog, exactly one delegates, and zero
        // reports a failed pay init.
        MelleRelLog.d(this.sLogTag,"exit");
        if(act_ == null){
            MelleRelLog.e(this.sLogTag, "act_ =null");
            return;
        }
        // The dialog must be built and shown on the UI thread, which is why the whole decision is
        // posted there.
        act_.runOnUiThread(new Runnable() {
            public void run() {
                try{
                    // With several operators loaded, no single SDK's exit screen is used. The
                    // dialog's result is sent straight to the framework callback instead.
                    if(paySdkManager.size()>1){
                        MelleRelLog.d(MelleRelPlatformManager.this.sLogTag, "exit: " + "存在多个支付运营商");
                        AlertDialog.Builder builder = new AlertDialog.Builder(act_);
                        builder.setMessage("你确定要退出游戏吗？");
                        builder.setTitle("提示");
                        builder.setPositiveButton("确认",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        MelleRelLog.d(MelleRelPlatformManager.this.sLogTag, "exit: 开始调用底层sdk");
                                        // Reports a confirmed exit with
                                        // HAS_EXIT_PAGE_AND_PRESS_EXIT; the negative button
                                        // reports HAS_EXIT_PAGE_AND_PRESS_CANCLE.
                                        com.mellerel.framework.CallBackListenerManager.getInstance().callExitGameResult("确认退出", com.mellerel.framework.MelleRelPublicVariables.HAS_EXIT_PAGE_AND_PRESS_EXIT);
                                    }
                                });
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        com.mellerel.framework.CallBackListenerManager.getInstance().callExitGameResult("取消退出", com.mellerel.framework.MelleRelPublicVariables.HAS_EXIT_PAGE_AND_PRESS_CANCLE);
                                    }
                                });
                        // Dismissing the dialog by back or an outside touch sends no exit
                        // callback, so the game hears nothing in that case.
                        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }
                        });
                        builder.create().show();
                    }else if(paySdkManager.size() == 1){
                        MelleRelLog.d(MelleRelPlatformManager.this.sLogTag, "exit: 开始调用底层sdk");
                        for(String key : paySdkManager.keySet()){
                            paySdkManager.get(key).exit();
                        }
                    }else
                    {
                        // Zero stored SDKs means reflection loaded nothing, or neither init nor
                        // attachBaseContext has run. The game is told with
                        // ErrorCode.PAY_SDK_INIT_FAILED.
                        MelleRelLog.d(MelleRelPlatformManager.this.sLogTag, "exit: call paySdkManager=null  can not do this interface");
                        com.mellerel.framework.CallBackListenerManager
                                .getInstance()
                                .callExitGameResult("支付模块初始化失败", ErrorCode.PAY_SDK_INIT_FAILED);
                    }

                }catch (Exception e){
                    MelleRelLog.d(MelleRelPlatformManager.this.sLogTag, "exit: 调用崩溃了。。。");
                    e.printStackTrace();
                }
            }
        });
    }

    ///////////////////////// 以下接口跟程序生命周期有关系，如果底层没实现，则不用充实改============

    @Override
    public void attachBaseContext(Application context,Context base) {
        // Repeats init's reflection step so SDKs exist this early in the process, then forwards
        // attachBaseContext to each. A later init call replaces these instances with new
        // getInstance results.
        MelleRelLog.d(this.sLogTag,"attachBaseContext");
        //init payManager
        paySdkManager = new HashMap<String, MelleRelPlatformTemplate>();
        // As in init, this only logs and does not stop the loop below.
        if(_paySdk.getMaps()==null||_paySdk.getMaps().isEmpty()){
            MelleRelLog.d(this.sLogTag, "init paySdkManager failed, _paySdk is empty");
        }
        MelleRelLog.d(this.sLogTag, "init: 开始实例化paySdkManager");
        // Same per-entry rules as init: failures are caught per key, only the four operator class
        // names are stored, and the success line is logged either way.
        for(String key : _paySdk.getMaps().keySet()) {
            Map<String, String> payMap = _paySdk.getMaps().get(key);
            Method method = null;
            Class<?> payManagerClass = null;
            try {
                payManagerClass = Class.forName(payMap.get(MelleRelPublicVariables.JAR_NAME));
                method = payManagerClass.getMethod("getInstance");
                //直接通过包名添加到payManager中
                if(payMap.get(MelleRelPublicVariables.JAR_NAME).equals("com.mellerel.single.operator.cmcc")||
                        payMap.get(MelleRelPublicVariables.JAR_NAME).equals("com.mellerel.single.operator.cucc")||
                        payMap.get(MelleRelPublicVariables.JAR_NAME).equals("com.mellerel.single.operator.ctcc")||
                        payMap.get(MelleRelPublicVariables.JAR_NAME).equals("com.mellerel.single.operator.cmmm")){
                    paySdkManager.put(key, (MelleRelPlatformTemplate) method.invoke(payManagerClass, null));
                }

                MelleRelLog.d(this.sLogTag, "init: paySdkManager success once,sdkid="+key);
            }catch (ClassNotFoundException e){
                MelleRelLog.d(this.sLogTag, "init: paySdkManager failed,sdkid="+key);
                e.printStackTrace();
            }catch (NoSuchMethodException e){
                MelleRelLog.d(this.sLogTag, "init: paySdkManager failed,sdkid="+key);
                e.printStackTrace();
            }catch (IllegalArgumentException e){
                MelleRelLog.d(this.sLogTag, "init: IllegalArgumentException paySdkManager failed ,sdkid="+key);
                e.printStackTrace();
            }catch (IllegalAccessException e){
                MelleRelLog.d(this.sLogTag, "init: IllegalAccessException paySdkManager failed,sdkid="+key);
                e.printStackTrace();
            }catch (InvocationTargetException e){
                MelleRelLog.d(this.sLogTag, "init: InvocationTargetException paySdkManager failed,sdkid="+key);
                e.printStackTrace();
            }
        }

        MelleRelLog.d(this.sLogTag, "attachBaseContext: call loginSdkManager init");
        try{

            // Reached with whatever entries survived the filter. A missing override in an SDK
            // surfaces as AbstractMethodError below.
            if(!paySdkManager.isEmpty()){
                for(String key : paySdkManager.keySet()){
                    paySdkManager.get(key).attachBaseContext(context, base);
                }
            }
            MelleRelLog.d(this.sLogTag, "attachBaseContext: call loginSdkManager init end");
        }catch (Exception e){
            MelleRelLog.d(this.sLogTag, "attachBaseContext: 平台模块初始化崩溃了。。。");
            e.printStackTrace();
        }catch(AbstractMethodError e){
            MelleRelLog.d(this.sLogTag, "attachBaseContext: 平台模块初始化崩溃了。。。" + " 原因：AbstractMethodError，底层没实现该接口");
            e.printStackTrace();
        }

    }

    /**
     * Forwards the new configuration to each stored SDK. It runs on the caller's thread rather
     * than being posted to act_.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        MelleRelLog.d(this.sLogTag,"onConfigurationChanged");

        try{
            if(!paySdkManager.isEmpty()){
                for(String key : paySdkManager.keySet()){
                    paySdkManager.get(key).onConfigurationChanged(newConfig);
                }
            }
            MelleRelLog.d(this.sLogTag, "onConfigurationChanged: call loginSdkManager init end");
        }catch (Exception e){
            MelleRelLog.d(this.sLogTag, "onConfigurationChanged: 平台模块初始化崩溃了。。。");
            e.printStackTrace();
        }catch(AbstractMethodError e){
            MelleRelLog.d(this.sLogTag, "onConfigurationChanged: 平台模块初始化崩溃了。。。" + " 原因：AbstractMethodError，底层没实现该接口");
            e.printStackTrace();
        }
    }

    /**
     * Forwarded directly on the caller's thread. Like the other lifecycle forwarders, one SDK's
     * failure ends the loop for the rest.
     */
    @Override
    public void onLowMemory(){
        MelleRelLog.d(this.sLogTag,"onLowMemory");

        try{
            if(!paySdkManager.isEmpty()){
                for(String key : paySdkManager.keySet()){
                    paySdkManager.get(key).onLowMemory();
                }
            }
            MelleRelLog.d(this.sLogTag, "onLowMemory: call loginSdkManager init end");
        }catch (Exception e){
            MelleRelLog.d(this.sLogTag, "onLowMemory: 平台模块初始化崩溃了。。。");
            e.printStackTrace();
        }catch(AbstractMethodError e){
            MelleRelLog.d(this.sLogTag, "onLowMemory: 平台模块初始化崩溃了。。。" + " 原因：AbstractMethodError，底层没实现该接口");
            e.printStackTrace();
        }
    }
}
