/*
 * Keeps one process-wide instance that loads channel settings when the application attaches,
 * creates the configured application-proxy classes by reflection, and passes application events,
 * activity-lifecycle events and SDK results on to its registered listener lists.
 * onAppAttachBaseContext has to run first: it fills developInfo and metaData, which the typed
 * getters read, and it rebuilds applicationListeners, which onAppCreate, onAppConfigurationChanged
 * and onTerminate then walk. init stores the game Activity that the no-argument lifecycle
 * overloads use, asks for permissions, and starts user and payment setup either right away or
 * later from onPermissionResult. Result methods such as onLoginResult hand the code and message to
 * every listener in the order they were registered.
 */
package com.my2.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.my2.sdk.plugin.MYPay;
import com.my2.sdk.plugin.MYUser;
import com.my1.sdk.utils.SDKTools;
import com.my1.sdk.utils.log.LogHelper;
import com.my2.sdk.verify.UToken;

import java.util.ArrayList;
import java.util.List;

public class MYSDK {
    /**
     * Created by the first getInstance call and returned unchanged by later calls.
     */
    private static MYSDK instance;
    /**
     * Set by init and null until then; the no-argument lifecycle overloads, the debug toasts and
     * isWorked all read it.
     */
    private Activity context;
    /**
     * Written only by onAuthResult, and only when the token reports success.
     */
    private String sdkUserID = null;
    /**
     * Written by setTokenData or by a successful onAuthResult; getTokenData and getUToken both
     * return this same field.
     */
    private UToken tokenData = null;
    private Application application;
    /**
     * Filled from PluginFactory in onAppAttachBaseContext and read there for the proxy and game
     * application class names.
     */
    private Bundle metaData;
    // 补全以"."开头的代理类名时使用的包名
    private static final String DEFAULT_PKG_NAME = "com.mys.sdk";
    // meta-data中代理Application类名列表的键，多个类名用逗号分隔
    private static final String APP_PROXY_NAME = "_MY_APPLICATION_PROXY_NAME";
    // 设置游戏实现类全限制名如： _MY_Game_Application=xxx.xxx.xxx.GameApplication
    private static final String APP_GAME_NAME = "_MY_Game_Application";
    // 设置是否是debug模式运行
    private static boolean isDebug;
    // 渠道id
    private String channel;
    //逻辑渠道
    private static final String LOGIC_CHANNEL_PREFIX = "MYchannel#";

    /**
     * setSDKListener ignores null and equal duplicates, and nothing in this class removes entries,
     * so a listener stays for the life of the process.
     */
    private List<IMYSDKListener> listeners;
    /**
     * Same rule as listeners: null and duplicates are skipped and nothing here removes entries.
     */
    private List<IActivityCallback> activityCallbacks;
    /**
     * Cleared and rebuilt on every onAppAttachBaseContext: proxy classes come first in the order
     * they are listed, then the game application class.
     */
    private List<IApplicationListener> applicationListeners;
    private static final String TAG = "MYSDK";
    /**
     * Null until onAppAttachBaseContext runs; while it is null, or when a key is missing, the
     * typed getters return 0, "", null or false.
     */
    private SDKParams developInfo;
    /**
     * Bound to the main looper in the constructor, so runOnMainThread posts there even when it is
     * called from a background thread.
     */
    private Handler mainThreadHandler;


    /**
     * Writes the static flag that isDebug returns and also switches LogHelper output on or off;
     * init calls this with getDebugMode, so the DebugMode parameter replaces any value set
     * earlier.
     */
    public void setDebug(boolean debug) {
        isDebug = debug;
        //设置log日志的开关。输出日志
        LogHelper.setLOGDBUG(debug);
    }

    public static MYSDK getInstance(){
        if (instance == null){
            instance = new MYSDK();
        }
        return instance;
    }

    /**
     * The initial capacities 1 and 2 only size the backing arrays; the lists grow as more entries
     * are added.
     */
    private MYSDK() {
        //主线程Handler
        this.mainThreadHandler = new Handler(Looper.getMainLooper());
        //初始化回调列表
        this.listeners = new ArrayList<>();

        this.activityCallbacks = new ArrayList<>(1);

        this.applicationListeners = new ArrayList<>(2);
    }

    public void setTokenData(UToken token){
        this.tokenData = token;
    }

    /**
     * SDKTools reads it using the prefix "MYchannel#"; MYSDKAdapter2 splits the result at "&" into
     * aid and cps id.
     */
    public String getLogicChannel(Context ctx) {
        return SDKTools.getLogicChannel(ctx, LOGIC_CHANNEL_PREFIX);
    }

    /**
     * 获取当前渠道号
     */
    public int getCurrChannel(){
        // Returns 0 when the params are not loaded or have no _65_Channel, so a caller cannot tell
        // that case from a configured 0.
        if (developInfo != null && developInfo.contains("_65_Channel")){
            return developInfo.getInt("_65_Channel");
        }
        return 0;
    }

    /**
     * 获取AppID
     */
    public int getAppID(){
        if (developInfo != null && developInfo.contains("_65_APPID")){
            return developInfo.getInt("_65_APPID");
        }
        return 0;
    }

    /**
     * 获取AppKey
     */
    public String getAppKey(){
        if (developInfo != null && developInfo.contains("_65_APPKEY")){
            return developInfo.getString("_65_APPKEY");
        }
        return "";
    }

    /**
     * 获取服务器认证地址
     */
    public String getAuthURL(){
        // Returns null, not an empty string, when the key is missing; isAuth depends on that null.
        if (developInfo != null && developInfo.contains("_65_AUTH_URL")){
            return developInfo.getString("_65_AUTH_URL");
        }
        return null;
    }

    /**
     * 是否显示SDK的闪屏
     */
    public boolean isSDKShowSplash(){
        // Only the text "true", in any letter case, turns this on; "1" or "yes" gives false.
        if (developInfo != null && developInfo.contains("_65_SDK_SHOW_SPLASH")){
            String show = developInfo.getString("_65_SDK_SHOW_SPLASH");
            return "true".equalsIgnoreCase(show);
        }
        return false;
    }

    /**
     * 获取SDK版本号
     */
    public String getSDKVersionCode(){
        if (developInfo != null && developInfo.contains("_65_SDK_VERSION_CODE")){
            return developInfo.getString("_65_SDK_VERSION_CODE");
        }
        return "";
    }

    /**
     * 是否是调试模式
     */
    public boolean getDebugMode(){
        // Same parsing as isSDKShowSplash: only "true", ignoring case, gives true.
        if (developInfo != null && developInfo.contains("DebugMode")){
            String show = developInfo.getString("DebugMode");
            return "true".equalsIgnoreCase(show);
        }
        return false;
    }

    /**
     * Adds to the list rather than replacing it, despite the setter name; the duplicate test uses
     * equals.
     */
    public void setSDKListener(IMYSDKListener listener){
        if (!listeners.contains(listener) && listener != null) {
            listeners.add(listener);
        }
    }

    public void setActivityCallback(IActivityCallback callback){
        if (!activityCallbacks.contains(callback) && callback != null) {
            activityCallbacks.add(callback);
        }
    }

    /**
     * Asks ActivityManager for up to 30 running services and returns true when any class name ends
     * with ".HeartbeatService"; it reads the Activity from getContext, so init must have run
     * first.
     */
    public static boolean isWorked() {
        ActivityManager myManager = (ActivityManager) getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().endsWith(".HeartbeatService")) {
                return true;
            }
        }
        return false;
    }


    /**
     * 处理application方法
     */

    /**
     * 初始化代理 application
     */
    public void onAppCreate(Application application) {
        // Stores the application, then calls onProxyCreate on the listeners built during attach;
        // if attach has not run yet, the list is empty and nothing is notified.
        this.application = application;
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyCreate(application);
        }
    }

    /**
     * onAppAttachBaseContext
     */
    public void onAppAttachBaseContext(Application application, Context base) {
        // Clearing first keeps a repeated attach from adding every proxy a second time.
        applicationListeners.clear();

        // Plugin info is loaded from the base context before the params and meta-data are read
        // from the same factory.
        PluginFactory.getInstance().loadPluginInfo(base);

        developInfo = PluginFactory.getInstance().getSDKParams(base);
        metaData = PluginFactory.getInstance().getMetaData(base);

        // The value is split on commas and empty pieces are skipped, so "a,,.B" yields "a" and
        // "com.mys.sdk.B"; pieces are not trimmed, so " .B" is looked up as written.
        if (metaData.containsKey(APP_PROXY_NAME)) {
            String[] proxyApps = metaData.getString(APP_PROXY_NAME).split(",");
            for (String proxy : proxyApps) {
                if (!TextUtils.isEmpty(proxy)) {
                    IApplicationListener listener = newApplicationInstance(application, proxy);
                    if (listener != null) {
                        applicationListeners.add(listener);
                    }
                }
            }
        }
        // Added after all proxies, so the game application gets each forwarded event last.
        if (metaData.containsKey(APP_GAME_NAME)) {
            String gameAppName = metaData.getString(APP_GAME_NAME);
            IApplicationListener listener = newApplicationInstance(application, gameAppName);
            if (listener != null) {
                LogHelper.e(TAG, "add a game application listener:" + gameAppName);
                applicationListeners.add(listener);
            }
        }
        // Attach is passed on only after the list is complete, so every listener sees it once, in
        // list order.
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyAttachBaseContext(base);
        }
    }

    /**
     * onAppConfigurationChanged
     */
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        for (IApplicationListener lis : applicationListeners) {
            lis.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * onTerminate
     */
    public void onTerminate() {
        for (IApplicationListener lis : applicationListeners) {
            lis.onTerminate();
        }
    }

    /**
     * Returns null for a null or empty name and for a missing class, a failed construction or no
     * access; the class needs an accessible no-argument constructor, and a class that does not
     * implement IApplicationListener makes the cast throw ClassCastException out to the caller.
     */
    private IApplicationListener newApplicationInstance(Application application, String proxyAppName) {
        if (proxyAppName == null || SDKTools.isNullOrEmpty(proxyAppName)) {
            return null;
        }
        String className = proxyAppName;
        // A leading dot is read as relative to the default package, so ".GameApp" becomes
        // "com.mys.sdk.GameApp".
        if (proxyAppName.startsWith(".")) {
            className = DEFAULT_PKG_NAME + proxyAppName;
        }
        try {
            Class<?> clazz = Class.forName(className);
            Object impl = clazz.newInstance();

            return (IApplicationListener) impl;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * SDK的初始化流程
     */
    public void init(final Activity ctx){
        // getDebugMode reads developInfo, so debug mode follows the DebugMode value loaded at
        // attach and is false if attach has not run.
        setDebug(MYSDK.getInstance().getDebugMode());
        System.out.println("MYSDK init --- ");
        this.context = ctx;

        //申请权限
        boolean getPermission = PermissionContact.getInstance().applyPermission(ctx);

        // When applyPermission returns false, setup does not start here; onPermissionResult calls
        // initSdk once the system answers.
        if(getPermission)
        {
            initSdk();
        }
    }

    /**
     * Both calls share one try, so if the user init throws, the pay init is skipped; the exception
     * is printed and not passed on.
     */
    protected void initSdk()
    {
        //用户、支付初始化
        try {
            MYUser.getInstance().init();
            MYPay.getInstance().init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The handler is always set by the constructor, so the Activity branch runs only if it is
     * null; posting queues the runnable even when the caller is already on the main thread.
     */
    public void runOnMainThread(Runnable runnable) {
        if(this.mainThreadHandler != null) {
            this.mainThreadHandler.post(runnable);
        } else if(this.context != null) {
            this.context.runOnUiThread(runnable);
        }

    }

    /**
     * Called on the caller's thread; the listener list is created in the constructor, so the null
     * check only guards the loop.
     */
    public void onResult(int code, String msg) {
        if(this.listeners != null) {
            for ( IMYSDKListener lst : listeners) {
                lst.onResult(code, msg);
            }
        }
    }

    /**
     * Code 1 counts as success for the debug toast; any other code shows the retry message, and
     * toasts appear only in debug mode and need the Activity from init.
     */
    public void onInitResult(int code, String msg){
        if(this.listeners != null) {
            for ( IMYSDKListener lst : this.listeners) {
                lst.onInitResult(code, msg);
            }
        }

        if(MYSDK.getInstance().isDebug()){
            if(code == 1){
                Toast.makeText(context,"初始化成功=="+msg,Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(context,"请再次连接游戏",Toast.LENGTH_SHORT).show();
            }
        }
        LogHelper.d("mysdk","login code " + code + " msg : " + msg);
    }

    /**
     * Only prints a line; unlike the other result methods it does not notify listeners.
     */
    public void onRegisterResult(int code, String msg){
        System.out.println("on register");
    }

    public void onLoginResult(int code, String msg) {
        if(this.listeners != null) {
            for (IMYSDKListener lst : listeners) {
                lst.onLoginResult(code, msg);
            }
        }
    }

    public void onSwitchAccount(int code, String msg){
        if(this.listeners != null) {
            for (IMYSDKListener lst : listeners) {
                lst.onSwitchAccount(code, msg);
            }
        }
    }

    /**
     * A failed token leaves the previous user id and token unchanged.
     */
    private void onAuthResult(UToken token){
        if(token.isSuc()){
            this.sdkUserID = token.getSdkUserID();
            this.tokenData = token;
        }
    }

    public void onPayResult(int code, String msg) {
        if (this.listeners != null) {
            for (IMYSDKListener lst : listeners) {
                lst.onPayResult(code, msg);
            }
        }
    }

    public void onLogoutResult(int code, String msg){
        if ( this.listeners != null) {
            for ( IMYSDKListener lst : listeners) {
                lst.onLogoutResult(code, msg);
            }
        }
    }

    public void onExit(int code, String msg) {
        if ( this.listeners != null) {
            for ( IMYSDKListener lst : listeners) {
                lst.onExit(code, msg);
            }
        }
    }

    public void onAntiAddiction(int code, String msg){
        if ( this.listeners != null) {
            for ( IMYSDKListener lst : listeners) {
                lst.onAntiAddiction(code, msg);
            }
        }
    }

    /**
     * Each no-argument lifecycle overload forwards the Activity stored by init, which is null
     * before init runs.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data, this.context);
    }

    /**
     * Callbacks are called in registration order on the caller's thread; the Activity argument
     * lets a caller pass an Activity other than the stored one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity ctx) {
        if (this.activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onActivityResult(requestCode, resultCode, data, ctx);
            }
        }
    }

    public void onBackPressed(){
        onBackPressed(this.context);
    }

    public void onBackPressed(Activity ctx){
        if (this.activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onBackPressed(ctx);
            }
        }
    }

    /**
     * Uses the stored Activity like the other no-argument overloads.
     */
    public void onCreate(Bundle savedInstanceState){
        onCreate(savedInstanceState, this.context);
    }

    public void onCreate(Bundle savedInstanceState, Activity ctx){
        if (this.activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onCreate(savedInstanceState, ctx);
            }
        }
    }

    public void onStart(){
        onStart(this.context);
    }

    public void onStart(Activity ctx){
        if (this.activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStart(ctx);
            }
        }
    }

    public void onPause(){
        onPause(this.context);
    }

    public void onPause(Activity ctx){
        if (this.activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onPause(ctx);
            }
        }
    }

    public void onResume(){
        onResume(this.context);
    }

    public void onResume(Activity ctx){
        if (this.activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onResume(ctx);
            }
        }
    }

    public void onNewIntent(Intent intent){
        onNewIntent(intent, this.context);
    }

    public void onNewIntent(Intent intent, Activity ctx){
        if (this.activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onNewIntent(intent, ctx);
            }
        }
    }

    public void onStop(){
        onStop(this.context);
    }

    public void onStop(Activity ctx){
        if (this.activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onStop(ctx);
            }
        }
    }

    /**
     * Same delegation pattern: the stored Activity goes to the two-argument version.
     */
    public void onDestroy(){
        onDestroy(this.context);

    }

    public void onDestroy(Activity ctx){
        if (this.activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onDestroy(ctx);
            }
        }
    }

    public void onRestart(){
        onRestart(this.context);
    }

    public void onRestart(Activity ctx){
        if (this.activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onRestart(ctx);
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig){
        onConfigurationChanged(newConfig, this.context);
    }

    public void onConfigurationChanged(Configuration newConfig, Activity ctx){
        if (this.activityCallbacks != null) {
            for (IActivityCallback callback : activityCallbacks) {
                callback.onConfigurationChanged(newConfig, ctx);
            }
        }
    }

    /**
     * 权限申请回调
     * */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults){
        LogHelper.d("mysdk","onPermissionResult!");
        // permissions and grantResults are read at the same index, so both arrays are expected to
        // have the same length; an empty result skips the check but setup still starts below.
        if (grantResults.length > 0) {
            List<String> refusePermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; ++i) {
                int grantResult = grantResults[i];
                String permission = permissions[i];
                // For example, results {GRANTED, DENIED} collect only the second permission name.
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    refusePermissions.add(permission);
                }
            }
            if (refusePermissions.isEmpty()) {
                LogHelper.d("mysdk","all permissions has get!");

            } else {
                // One toast is shown no matter how many permissions were refused.
                Toast.makeText(context,"拒绝权限", Toast.LENGTH_SHORT).show();
            }
        }

        //无论权限是否被拒绝，都继续初始化
        initSdk();
    }


    public Application getApplication() {
        return this.application;
    }

    public Activity getContext() {
        return this.context;
    }

    public Bundle getMetaData() {
        return this.metaData;
    }

    public SDKParams getSDKParams() {
        return this.developInfo;
    }

    public String getSDKUserID() {
        return this.sdkUserID;
    }

    public UToken getTokenData(){
        return this.tokenData;
    }

    /**
     * Returns the same field as getTokenData.
     */
    public UToken getUToken(){
        return this.tokenData;
    }

    /**
     * True whenever _65_AUTH_URL is present in the params.
     */
    public boolean isAuth(){
        return getAuthURL() != null;
    }

    public boolean isDebug(){
        return MYSDK.isDebug;
    }
}
