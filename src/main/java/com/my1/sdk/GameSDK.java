/*
 * Connects a game to its backend as a single process-wide object. The game calls init with an
 * activity and a listener, which registers the listener, builds the shake-to-open log dialog and
 * reads the packaged SDK parameters. If the network is up, init then requests activation, server
 * config and version data, and a config success reports the init result to the first listener.
 * login picks a register or quick-login dialog. pay builds a web pay URL, opens MYPayActivity and
 * polls the order status on a timer. The Activity lifecycle methods forward to registered
 * IActivityCallbacks, and onSDKResume/onSDKPause attach or detach the accelerometer and show or
 * hide the float ball. The reyunFlag and pokerFlag fields, set by parseSDKParams, are read later
 * by pay and onExit.
 */
package com.my1.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.my0.analyse.MyAnalyse;
import com.my0.analyse.http.entity.OrderBody;
import com.my0.analyse.util.MiitHelper;
import com.my0.analyse.util.MyLog;
import com.my1.sdk.bean.ConfigMessage;
import com.my1.sdk.bean.GameData;
import com.my1.sdk.bean.Main;
import com.my1.sdk.bean.MessageHint;
import com.my1.sdk.bean.PayParams;
import com.my2.sdk.PluginFactory;
import com.my2.sdk.SDKParams;
import com.my1.sdk.bean.Toolbar;
import com.my1.sdk.bean.UserBean;
import com.my1.sdk.bean.VersionMessage;
import com.my1.sdk.db.UserDao;
import com.my1.sdk.errorlog.CatchError;
import com.my1.sdk.errorlog.LogActivity;
import com.my1.sdk.errorlog.ShakeListener;
import com.my1.sdk.interfaces.IActivityCallback;
import com.my1.sdk.interfaces.IApplicationListener;
import com.my1.sdk.interfaces.IGameSDK;
import com.my1.sdk.interfaces.ISdkListener;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.service.BackupParams;
import com.my1.sdk.utils.ProgressDialogUtil;
import com.my1.sdk.utils.SDKTools;
import com.my2.sdk.utils.SharedPreferencesHelper;
import com.my1.sdk.utils.VerifyUtil;
import com.my1.sdk.utils.http.HttpUtil;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.http.NetWorkUtil;
import com.my1.sdk.utils.log.LogHelper;
import com.my1.sdk.utils.phone.Phoneuitl;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.dialog.QuickLogin;
import com.my1.sdk.view.dialog.QuickRegisterLogin;
import com.my1.sdk.view.floatbutton.FloatBallManager;
import com.my1.sdk.view.web.MYPayActivity;
import com.reyun.tracking.sdk.Tracking;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSDK implements IGameSDK {

	/**
	 * Stays null until parseSDKParams runs, so every getter below checks for null and for the key
	 * before reading, and falls back to a fixed default.
	 */
	private SDKParams developInfo;  //存放SDK初始化参数
	/**
	 * Created lazily by getInstance. The constructor is private, so getInstance is the only way to
	 * reach the object.
	 */
	private static GameSDK instance;
	private String sdkUserID =null;
	private Activity mContext;
	private Application application;
	private Bundle metaData;
	private static boolean isDebug;
	private static final String TAG = "MYSDK"; // 日志标签
	private static final int SENSOR_SHAKE = 10; //摇一摇消息标识
	private static final String DEFAULT_PKG_NAME = "com.my.sdk"; // 默认包名
	/**
	 * Holds every status-poll timer that pay starts, so onSDKDestory can cancel them all. A timer
	 * that cancels itself after a final status stays in the list until then.
	 */
	private List<CountDownTimer> timers = new ArrayList<CountDownTimer>();
	//激活成功回调类
	NetHttpUtil.DataCallback<JSONObject> onActiveCallBack = new NetHttpUtil.DataCallback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject data) {
			// protocol_new is stored whatever the code is, so getProtocolStr returns it even after
			// a failed activation. optString yields "" for a missing key rather than null.
			String code = data.optString("code").trim();
			String msg = data.optString("msg").trim();

			String protocolNew = data.optString("protocol_new").trim();
			Log.e("sss", protocolNew);
			setProtocolNew(protocolNew);
			// Only the string "0" counts as success, and the result is only logged. No listener
			// hears about activation.
			if ("0".equals(code)) {
				LogHelper.i(TAG, "MYSDK激活成功！");
			} else {
				LogHelper.i(TAG, "激活失败,--->" + msg);
			}
		}

		@Override
		public void callbackError(String error) {
			LogHelper.i(TAG, "获取激活信息失败!");
		}
	};
	/**
	 * Written only through setProtocolNew from the activation response. It stays null if that
	 * response never arrives or fails.
	 */
	private String protocolStr; //协议
	private SensorManager sensorManager; //传感器管理
	private Vibrator vibrator; //震动
	private FloatBallManager manager; //浮球管理类
	// 摇一摇监听
	ShakeListener mShakeListener = null;
	// RadioGroup控件
	RadioGroup log_rg;
	// 日志类型对话框
	Dialog dialog;
	/**
	 * Set to false while the shake handler calls log_rg.clearCheck(), so the checked-change
	 * listener ignores that programmatic reset and opens no LogActivity.
	 */
	boolean clearCheck = true;
	/**
	 * Starts true. A version response with logswitch "1" turns it off, and after that a shake
	 * neither shows the dialog nor restarts the shake listener.
	 */
	boolean logswitch = true;
	/**
	 * Static and shared by all pay calls. Its starting value of 0 means the first pay always
	 * passes the 1500 ms gap check.
	 */
	private static long lastClickTime = 0L;
	public static boolean onSwitchAccountFlag = false;
	public static boolean  readMsgFlag = false;  //是否有未读信息
	/**
	 * reyunFlag and pokerFlag are overwritten by parseSDKParams. miaoyouFlag starts true and
	 * guards every MyAnalyse call in this class.
	 */
	public static boolean reyunFlag = false;
	public static boolean miaoyouFlag = true;
	public static boolean pokerFlag = false;
	// 获取版本信息回调接口
	private NetHttpUtil.DataCallback<JSONObject> getVersionCallback = new NetHttpUtil.DataCallback<JSONObject>() {
		@Override
		public void callbackSuccess(JSONObject data) {
			VersionMessage.getInstance().jsonParse(data);
			String logswitchStr = data.optString("logswitch");
			// optString returns "" when the key is missing, so this comparison never meets a null.
			// Any value other than "1" leaves the log dialog enabled.
			if(logswitchStr.equals("1")){
				logswitch = false;
			}
		}

		@Override
		public void callbackError(String error) {
			LogHelper.i(TAG, "获取版本配置数据失败");
		}
	};
	// 服务端配置回调
	private NetHttpUtil.DataCallback<JSONObject> onConfigCallBack = new NetHttpUtil.DataCallback<JSONObject>() {
		@Override
		public void callbackSuccess(JSONObject data) {
			// The response is parsed into the ConfigMessage singleton first, and the loops below
			// only log the main and toolbar URLs it produced.
			ConfigMessage.getInstance().jsonParse(data);
			List<Main> mains = ConfigMessage.getInstance().getMainData();
			for(Main main : mains){
				LogHelper.d("temp_debug","main url is :" + main.url);
			}

			List<Toolbar> tbs = ConfigMessage.getInstance().getToolbarData();
			for(Toolbar tb : tbs){
				LogHelper.d("temp_debug","tb url is :" + tb.url);
			}

			// initConfigSuc reports success only when getMainData is not null. An empty list still
			// counts as success.
			initConfigSuc();
		}

		@Override
		public void callbackError(String error) {
			LogHelper.i(TAG, "获取服务端配置文件数据失败");
			// Code 12 reports a failed config request. Code 13 comes from initConfigSuc, and only
			// when main data was parsed. If no main data was parsed, no init data is sent.
			getInstance().onInitCallback(SdkCode.CODE_INIT_FAIL, "init fail");
		}

	};
	// 上报区服数据的回调
	NetHttpUtil.DataCallback<JSONObject> onSubCallback = new NetHttpUtil.DataCallback<JSONObject>() {

		// Both outcomes are ignored, so uploadGameData is fire-and-forget for the caller.
		@Override
		public void callbackSuccess(JSONObject data) {
		}

		@Override
		public void callbackError(String error) {

		}
	};
	//是否开启Debug模式 
	public void setDebug(boolean isDebug) {
		// The field is static, so the debug state is shared across the whole process and mirrored
		// into LogHelper.
		GameSDK.isDebug = isDebug;
		LogHelper.setLOGDBUG(isDebug);
	}
	//GameSDK的实例对象，单例
	public static GameSDK getInstance() {
		if (instance == null) {
			instance = new GameSDK();
		}
		return instance;
	}
	//返回游戏是否开启热云 
	public int getReyunFlag(){
		// parseSDKParams treats exactly 1 as enabled. A missing key gives 0, which leaves Reyun
		// tracking off.
		int reyunFlag = 0;
		if(developInfo != null && developInfo.contains("REYUN_FLAG")){
			reyunFlag = developInfo.getInt("REYUN_FLAG");
		}
		return reyunFlag;
	}
	//开启debug模式
	public boolean getDebugMode() {
		boolean debugFlag = false;
		if(developInfo != null && developInfo.contains("DebugMode")){
			// The comparison with "true" is case-sensitive, so "TRUE" or "1" leaves debug mode
			// off.
			debugFlag = developInfo.getString("DebugMode").equals("true");
		}
		return debugFlag;
	}
	//返回是否开启talkingdata的标记
	public boolean getTalkingDataFlag() {
		boolean talkingDataFlag = false;
		if(developInfo != null && developInfo.contains("TALKINGDATA_FLAG")){
			talkingDataFlag = developInfo.getBoolean("TALKINGDATA_FLAG");
		}
		return talkingDataFlag;
	}
	//获取渠道id
	public String getChannelID(){
		// The channel and game ids default to "0", the version to "1.0.0", and the key getters to
		// "", whenever params are missing.
		String channelID = "0";
		if(developInfo != null && developInfo.contains("CHANNEL_ID")){
			channelID = developInfo.getString("CHANNEL_ID");
		}
		return channelID;
	}
	//获取SDK版本号
	public String getSDKVersion(){
		String SdkVersion = "1.0.0";
		if(developInfo != null && developInfo.contains("VERSION")){
			SdkVersion = developInfo.getString("VERSION");
		}
		return SdkVersion;
	}
	//获取游戏的id
	public String getGameID(){
		String gameID = "0";
		if(developInfo != null && developInfo.contains("GAME_ID")){
			gameID = developInfo.getString("GAME_ID");
		}
		return gameID;
	}
	//返回渠道号
	public String getCtype(){
		String ctype = "0";
		if(developInfo != null && developInfo.contains("ctype")){
			ctype = developInfo.getString("ctype");
		}
		return ctype;
	}
	//返回游戏key
	public  String getGameKey(){
		String GAME_KEY = "";
		if(developInfo != null && developInfo.contains("GAME_KEY")){
			GAME_KEY = developInfo.getString("GAME_KEY");
		}
		return GAME_KEY;
	}
	//返回游戏私钥
	public  String getPrivateKey(){
		String PRIVATE_KEY = "";
		if(developInfo != null && developInfo.contains("PRIVATE_KEY")){
			PRIVATE_KEY = developInfo.getString("PRIVATE_KEY");
		}
		return PRIVATE_KEY;
	}
	//返回游戏的屏幕方向
	public int getOrientation(){
		int orientation = 0;
		if(developInfo != null && developInfo.contains("ORIENTATION")){
			// A missing ORIENTATION key gives 0.
			orientation = developInfo.getInt("ORIENTATION"); 
		}
		return orientation;
	}
	//外界传入的监听器，传入就参入到监听器的列表
	public void setSDKListener(ISdkListener listener) {
		// Null and duplicate listeners are dropped and insertion order is kept. Order matters
		// because the init result goes only to index 0.
		if (listeners.contains(listener) || listener == null) {
			return;
		} else {
			listeners.add(listener);
		}

	}
	//对Activity中的结果进行回调
	public void setActivityCallback(IActivityCallback callback) {
		// Same rule as for listeners: nulls and duplicates are skipped, and callbacks are notified
		// in the order they were added.
		if (activityCallbacks.contains(callback) || callback == null) {
			return;
		} else {
			activityCallbacks.add(callback);
		}
	}
	public void setOnSwitchAccountFlag(boolean onSwitchAccountFlag) {
		GameSDK.onSwitchAccountFlag = onSwitchAccountFlag;
	}

	public static boolean isWorked(){
        // getContext() returns null until init has run, so calling this earlier throws
        // NullPointerException. Only the first 30 running services are searched, and the class
        // name must match exactly.
        ActivityManager myManager=(ActivityManager)GameSDK.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(30);
        for(int i = 0 ; i<runningService.size();i++){
            if(runningService.get(i).service.getClassName().toString().equals("com.my1.sdk.service.HeartbeatService")){
                return true;
            }
        }
        return false;
    }

	private GameSDK() {
	}
	//解析配置文件中sdk的配置参数
	public void parseSDKParams(Context context) {
		// The three steps must stay in this order: the params are loaded first, then both flags
		// are derived from them, then debug logging is switched on from DebugMode.
		developInfo = PluginFactory.getInstance().getSDKParams(context);//developInfo中包含AppID、AppKEY等
		reyunFlag =  (getReyunFlag() == 1);
		pokerFlag = (getPokerFlag() == 1);
		setDebug(getDebugMode());//设置Debug模式
	}
	//初始化代理application,New实例对象
	private IApplicationListener newApplicationInstance(Application app,String appProxy){
		// A null or empty name yields null. A name starting with "." gets the default package
		// prefix, so ".AppProxy" becomes "com.my.sdk.AppProxy".
		if(appProxy==null||SDKTools.isNullOrEmpty(appProxy)){
			return null;
		}
		if(appProxy.startsWith(".")){
			appProxy = DEFAULT_PKG_NAME+appProxy;
		}
		Class<?> mApplicationClazz = null;
		try {
			// Reflection needs a public no-arg constructor. The three caught exceptions are
			// printed and give null. A class that is not an IApplicationListener throws
			// ClassCastException to the caller.
			mApplicationClazz = Class.forName(appProxy);
			return (IApplicationListener) mApplicationClazz.newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;

	}
	//将代码放到主线程中执行
	public void runOnMainThread(Runnable runnable){
		// mainThreadHandler is built on the main looper when the field is declared, so runnables
		// are normally posted to the main thread.
		if (mainThreadHandler != null) {
			mainThreadHandler.post(runnable);
		} else {
			if (mContext != null) {
				mContext.runOnUiThread(runnable);
			}
		}
	}
	//回调Init的结果
	public void onInitCallback(int code, String msg){
		if(code==0){
			if(pokerFlag){
			}
		}
		if(listeners!=null){
			// Only the first registered listener is told about init: the one passed to init, which
			// init adds to listeners, unless setSDKListener added another before it.
			listeners.get(0).onInitCallback(code, msg);
		}
	}
	//回调登录的结果
	public void onLoginCallback(UserModel user) {
		// Every registered listener receives the user, in registration order.
		for (ISdkListener l : listeners) {
			l.onLoginCallback(user);
		}
	}
	//回调SDK支付后的结果
	public void onPayResult(int code, String msg) {
		for (ISdkListener l : listeners) {
			l.onPayCallback(code, msg);
		}
	}
	//切换账号后的回调接口
	public void onSwitchAccountCallback() { 
		// The server logout uses the current token before clearUser wipes it, so these two lines
		// cannot be swapped.
		HttpUtil.exitAccount(mContext, UserModel.getInstance().getToken());
		UserModel.getInstance().clearUser();
		for (ISdkListener l : listeners) {
			l.onSwitchAccountCallback();
		}
	}
	public void onResightCallback(String account) {
		for (ISdkListener l : listeners) {
			l.onResightCallback(account);
		}
	}
	//注销账号回调
	public void onLogoutCallback(int code, String msg) {
		if (pokerFlag) {
		}
		for (ISdkListener l : listeners) {
			l.onLogoutCallback(code, msg);
		}
	}
	//退出时需要的操作
	public void onExit() {
		// Each analytics SDK is told to exit only when its own flag is on. Both can fire in one
		// call.
		if(reyunFlag){
			Tracking.exitSdk();
		}
		if(miaoyouFlag){
			MyAnalyse.getInstance(mContext).exitSdk();
		}
	}
	//返回Talkingdata的Aapkey
	public String getTalkingdataAppkey() {
		String talkingdataAppkey = "";
		if(developInfo != null && developInfo.contains("TALKINGDATA_APPKEY")){
			talkingdataAppkey = developInfo.getString("TALKINGDATA_APPKEY");
		}
		return talkingdataAppkey;
	}
	//返回Talkingdata的Channelid
	public String getTalkingdataChannelid() {
		String talkingdataChannelid = "";
		if(developInfo != null && developInfo.contains("TALKINGDATA_CHANNELID")){
			talkingdataChannelid = developInfo.getString("TALKINGDATA_CHANNELID");
		}
		return talkingdataChannelid;
	}
	//返回热云的AppKey
	public String getReyunAppkey(){
		String reyunAppkey = "";
		if(developInfo != null && developInfo.contains("REYUN_APPKEY")){
			reyunAppkey = developInfo.getString("REYUN_APPKEY");
		}
		return reyunAppkey;
	}
	//返回热云的Channelid
	public String getReyunChannelid(){
		String reyunChannelid = "";
		if(developInfo != null && developInfo.contains("REYUN_CHANNELID")){
			reyunChannelid = developInfo.getString("REYUN_CHANNELID");
		}
		return reyunChannelid;
	}
	//是否开启渠道回调订单支付的标记
	public int getPokerFlag(){
		// parseSDKParams treats exactly 1 as enabled. A missing key gives 0.
		int pokerFlag = 0;
		if(developInfo != null && developInfo.contains("POKER_FLAG")){
			pokerFlag = developInfo.getInt("POKER_FLAG");
		}
		return pokerFlag;
	}
	//返回渠道回调订单的AppId
	public int getPockerAppid(){
		int pockerAppid = 0;
		if(developInfo != null && developInfo.contains("POKER_APPID")){
			pockerAppid = developInfo.getInt("POKER_APPID");
		}
		return pockerAppid;
	}
	//返回渠道回调订单的AppSecret
	public String getPockerAppSecret(){
		String pockerAppSecret = "";
		if(developInfo != null && developInfo.contains("POKER_SECRET")){
			pockerAppSecret = developInfo.getString("POKER_SECRET");
		}
		return pockerAppSecret;
	}
	//返回渠道回调订单的ChannelID
	public String getPockerChannelid(){
		String pockerChannelid = "";
		if(developInfo != null && developInfo.contains("POKER_CHANNELID")){
			pockerChannelid = developInfo.getString("POKER_CHANNELID");
		}
		return pockerChannelid;
	}

	/**
	 * The listener lists are declared here but used by methods above; field initializers run
	 * before any method, so they are ready when init is called.
	 */
	private List<ISdkListener> listeners = new ArrayList<ISdkListener>();
	private List<IActivityCallback> activityCallbacks = new ArrayList<IActivityCallback>(1);

	/**
	 * This and the lifecycle methods below forward each event to every registered
	 * IActivityCallback in the order they were added.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	public void onBackPressed() {
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onBackPressed();
			}
		}
	}

	public void onCreate() {
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onCreate();
			}
		}
	}

	public void onStart() {
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onStart();
			}
		}
	}

	public void onPause() {
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onPause();
			}
		}
	}

	public void onResume() {
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onResume();
			}
		}
	}

	public void onNewIntent(Intent newIntent) {
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onNewIntent(newIntent);
			}
		}
	}

	public void onStop() {
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onStop();
			}
		}
	}

	public void onDestroy() {
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onDestroy();
			}
		}
	}

	public void onRestart() {
		if (activityCallbacks != null) {
			for (IActivityCallback callback : activityCallbacks) {
				callback.onRestart();
			}
		}
	}

	private void active() {
		// The result arrives in onActiveCallBack, which stores protocol_new and logs success or
		// failure.
		HttpUtil.active(getContext(), onActiveCallBack);
	}
	public void setProtocolNew(String protocalNew) {
		this.protocolStr = protocalNew;
	}
	//初始化SDK
	@SuppressLint("NewApi")
	@Override
	public void init(final Activity context, ISdkListener listener) {
		// mContext and the sensor and vibrator services are set before the listener check. A
		// rejected call still leaves them set but skips everything after the check.
		mContext = context;
		Log.e("mainthread", Thread.currentThread() + "123inti");
		sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
		//检查listeners是否为空;
		if (listener == null) {
			ToastUtil.showToast(context, "IMYSDKListener参数不能为null");
			return;
		}
		setSDKListener(listener);
		//初始化浮动菜单
		manager = new FloatBallManager(mContext);
		// initLog inflates views with mContext, so it must run after mContext is assigned.
		initLog();
		CatchError.getInstance().init(mContext);
		//解析在配置文件中配置的sdk信息
		parseSDKParams(context);
		//检查网络……
		checkNetwork(context);
		if(reyunFlag){
			//开启Debug模式
			Tracking.setDebugMode(true);
			//初始化热云的AppKey和Channelid
			Tracking.initWithKeyAndChannelId(mContext.getApplication(), getReyunAppkey(), getReyunChannelid());
		}
		// mOAID is cleared before the asynchronous lookup. pay reads it, so it stays "" until
		// OnIdsAvalid delivers the ids.
		mOAID = "";
		isGettingOaid = true;
		MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsUpdater() {
			@Override
			public void OnIdsAvalid(String ids) {
				MyLog.d("oaid is "+ids);
				// Success and failure both mark the lookup as done and trigger MyAnalyse
				// activation, so activation waits for the OAID attempt either way.
				hasGetOaid = true;
				mOAID = ids;
				isGettingOaid = false;
				if(miaoyouFlag){
					MyAnalyse.getInstance(mContext).setOaid(mOAID);
					MyAnalyse.getInstance(mContext).active();
				}
			}

			@Override
			public void OnIdsFailed(String err) {
				MyLog.d("oaid GET FAILED ");
				hasGetOaid = true;
				isGettingOaid = false;
				if(miaoyouFlag){
					MyAnalyse.getInstance(mContext).active();
				}
			}
		});
		miitHelper.getDeviceIds(mContext);
		if(pokerFlag){
		}
	}


	private String mOAID ;
	private boolean isGettingOaid = false;
	private boolean hasGetOaid =false ;

	private void initLog() {
		initView();
		// This shake detector opens the log dialog. The separate sensorEventListener below handles
		// shakes that show the float button.
		mShakeListener = new ShakeListener(mContext);
		mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
			@Override
			public void onShake() {
				// Stopping first keeps more shakes during the one-second delay from queueing extra
				// toggles. The listener is restarted only inside the logswitch branch.
				mShakeListener.stop();
				// Handler() with no arguments binds to the looper of the thread running onShake.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						if(logswitch){
							// Each shake flips the dialog. On opening, the previous radio choice
							// is cleared so the same log type can be picked again.
							if (!dialog.isShowing()) {
								dialog.show();
								clearCheck = false;
								log_rg.clearCheck();
								clearCheck = true;
							} else {
								dialog.dismiss();
							}
							//重新启动mShakeListener
							mShakeListener.start();
						}
					}
				}, 1000);
			}
		});

	}
	private void initView(){
		//初始化视图
		View dialog_log = LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "my_dialog_log"), null);
		//初始化视图控件
		log_rg = (RadioGroup) dialog_log.findViewById(ResourceUtil.getId(mContext, "log_rg"));
		log_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only user selections act here, because clearCheck is false during the shake
				// handler's reset.
				if(clearCheck){
					// 选定条目执行不同逻辑
					int idCatch = ResourceUtil.getId(mContext, "catch_rb");
					int idLogin = ResourceUtil.getId(mContext, "login_rb");
					int idPay = ResourceUtil.getId(mContext, "pay_rb");
					if (checkedId == idCatch) {
						//崩溃日志
						LogActivity.startAction(mContext,LogActivity.LOG_TYPE_CATCH);
					} else if (checkedId == idLogin) {
						//登录日志
						LogActivity.startAction(mContext,LogActivity.LOG_TYPE_LOGIN);
					} else if (checkedId == idPay) {
						//支付日志
						LogActivity.startAction(mContext,LogActivity.LOG_TYPE_PAY);
					}
				}
			}
		});
		//初始化对话框
		dialog = new Dialog(mContext, ResourceUtil.getStyleId(mContext, "dialog_logtype"));
		// A fixed size of 400 by 500 pixels, whatever the screen density.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(400, 500);
		dialog.setTitle("日志类型");
		dialog.addContentView(dialog_log, params);
	}

	public void checkNetwork(final Activity context){
		// Only the online path requests activation and config. The offline path shows a dialog and
		// sends no init result from this method.
		if (NetWorkUtil.isNetworkAvailable(context)) {
			//激活接口
			active();
			//请求服务端配置信息
			requestInitConfig(context); 
		} else {
			ProgressDialogUtil.showInfoDialog(context, "提示", "当前网络不稳定,请检查您的网络设置！", 0, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					// Availability is checked again when the button is tapped. If the network has
					// come back, nothing more happens here, and activation and config are not
					// requested.
					if (!NetWorkUtil.isNetworkAvailable(getContext())) {
						Intent wirelessSettingsIntent;
						// API levels above 10 open the system wireless settings action. Older
						// builds start the settings component by explicit class name.
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
							wirelessSettingsIntent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
							getContext().startActivityForResult(wirelessSettingsIntent, 0);
						} else {
							wirelessSettingsIntent = new Intent();
							ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
							wirelessSettingsIntent.setComponent(comp);
							wirelessSettingsIntent.setAction("android.intent.action.VIEW");
							getContext().startActivityForResult(wirelessSettingsIntent, 0);

						}
					}

				}
			}, "确定", null, null, false);
		}
	}
	/**
	 * 请求服务端配置表
	 * @param context
	 */
	private synchronized void requestInitConfig(Context context) {
		// Both requests go out together, and their responses may arrive in either order. Config
		// drives the init result, and version fills VersionMessage and logswitch.
		HttpUtil.requestInitConfig(context, onConfigCallBack);
		HttpUtil.getVersion(context, getVersionCallback);
	}

	private void initConfigSuc() {
		if (ConfigMessage.getInstance().getMainData() != null) {
			LogHelper.i(TAG, "获取服务端配置文件数据成功");
			getInstance().onInitCallback(SdkCode.CODE_INIT_SUCCESS,"init success");
		}
	}

	//自动登陆
	@Override
	public void login() {
		UserDao ud = new UserDao();
		// Looks up the stored user whose last-login flag is "1".
		UserBean ub = ud.query("_LAST_LOGIN_FLAG", "1");
		// On a first install or with no stored user, the register dialog opens and the
		// first-install flag is cleared. Later calls use quick login once a user record exists.
		if (SharedPreferencesHelper.getInstance().getFirstInstallFlag(mContext) || ub == null) {
			SharedPreferencesHelper.getInstance().setFirstInstallFlag(mContext, false);
			QuickRegisterLogin qrl = new QuickRegisterLogin(mContext);
			qrl.show();
		} else {
			QuickLogin quickLogin = new QuickLogin(getContext());
			quickLogin.show();
		}
	}

//	1.2 登出操作

	@Override
	public void logout() {
		// The server logout happens before clearUser, for the same token reason as
		// onSwitchAccountCallback, and then logout listeners are notified with a success code.
		HttpUtil.exitAccount(mContext, UserModel.getInstance().getToken());
		UserModel.getInstance().clearUser();
		getInstance().onLogoutCallback(SdkCode.CODE_LOGOUT_SUCCESS, "logout success");
	}
//	1.3 浮动窗口

	@Override
	public void showFloatButton(Activity activity) {
		// suspensionswitch set to "1" turns off the float ball entirely, so nothing is requested
		// and no toast is shown.
		if (!"1".equals(VersionMessage.suspensionswitch)) {
			/**菜单选项*/
			if(UserModel.getInstance().isLogin()) {
				String uid = UserModel.getInstance().getUid();
				//请求浮动菜单信息
				HttpUtil.msgHint(mContext, uid, new NetHttpUtil.DataCallback<JSONObject>() {
					@Override
					public void callbackSuccess(JSONObject data) {
						MessageHint.getInstance().jsonParse(data);
						// The red-dot state is true when there is any new gift or message, or the
						// phone or ID card is not bound. setIfRead receives the inverse.
						readMsgFlag =                                                      MessageHint.getInstance().newGiftMum != 0 || MessageHint.getInstance().newMsgNum != 0 || UserModel.getInstance().getPhoneBind() == 0 || UserModel.getInstance().getIdcardBind() == 0;

						manager.showFloatBall();
						manager.setIfRead(!readMsgFlag);
					}

					@Override
					public void callbackError(String error) {
						// On failure the ball is still shown, but the read state is left as it
						// was.
						manager.showFloatBall();
					}
				});

			}else{
				Toast.makeText(mContext,  "请先登录",Toast.LENGTH_LONG).show();
			}
		}
	}
//	1.4 浮动窗口

	public void hideFloatMenu(){
		manager.hideFloatMenu();
	}
	//隐藏浮动窗口
	@Override
	public void hideFloatButton() {
		if (manager != null) {
			manager.hideFloatBall();
		}
	}

	//判断是否安装微信
	public String isWeChatAppInstalled(Context context){
		// Returns "0" when the package is installed and "1" when it is not. This string goes
		// straight into the pay URL.
		final PackageManager packageManager = context.getPackageManager();//获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
		if(pinfo != null){
			for(int i = 0; i < pinfo.size(); i++){
				if(pinfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm")){
					return "0";
				}
			}
		}
		return "1";
	}

	@Override
	public void pay(final Activity activity, final PayParams params)
	{
		// 热云上报订单
		if (reyunFlag) {
			// The price passes through a string before being parsed as a float, and the order is
			// reported under the extension value.
			Tracking.setOrder(params.getExtension(), "CNY", Float.parseFloat("" + params.getPrice()));
		}
		if(pokerFlag){
		}
		String isWeChatAppInstalled = isWeChatAppInstalled(mContext);
		// The last order's extension and amount are kept in static BackupParams fields for code
		// outside this method.
		BackupParams.transactionId = params.getExtension();
		BackupParams.currencyAmount = Float.parseFloat(""+ params.getPrice());
		final String other = params.getExtension();
		String currency_type = "CNY";
		// Locale.US makes the decimal separator a point, whatever the device locale.
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
		// 最多保留两位小数
		nf.setMaximumFractionDigits(2);
		nf.setGroupingUsed(false);
		// The number is formatted with a point, no grouping and at most two decimals. For example,
		// 9.999 becomes "10", and 1234.5 becomes "1234.5".
		final String price = nf.format(params.getPrice());
		final String productName = params.getProductName();
		final String roleId = params.getRoleId();
		final String role_name = params.getRoleName();
		final String pay_sname = params.getServerName();
		final String pay_sid = params.getServerId();
		long time = System.currentTimeMillis();
		// A stored device number is preferred, and the Android ID is used when none is saved.
		String deviceid = mContext.getSharedPreferences("deviceno",Context.MODE_PRIVATE).getString("deviceno_flag","");
		if(deviceid.isEmpty()){
			deviceid = Phoneuitl.getAndroidId(activity);
		}
		String url = "https://pay.sdk-host.example/pages/android/pay_androidv2.html";
		// Only the product name, role name and server name are URI-encoded. The other values go
		// into the query string as they are.
		String payUrl = url+"?"
				+ "&amount="+price
				+ "&currency_type="+currency_type
				+ "&currency_name="+Uri.encode(productName)
				+ "&other="+other
				+ "&targ=quickpay&device_info=AND_WAP&mch_app_id="+mContext.getPackageName()
				+ "&uid="+UserModel.getInstance().getUid()
				+ "&username="+UserModel.getInstance().getLogin_account()
				+ "&web_pay=1"
				+ "&_androidid="+Phoneuitl.getAndroidId(activity)
				+ "&cid="+GameSDK.getInstance().getChannelID()
				+ "&aid="+params.getAid()
				+ "&order_ctype="+params.getOrder_ctype()
				+ "&cps_id="+params.getCps_id()
				+ "&isWeChatAppInstalled=" + isWeChatAppInstalled
				+ "&role_id="+roleId
				+ "&role_name="+Uri.encode(role_name)
				+ "&pay_sname="+Uri.encode(pay_sname)
				;
		if(reyunFlag){
			// mOAID can still be "" here if the asynchronous OAID lookup has not finished. The
			// null guard keeps the literal text "null" out of the URL.
			if(mOAID == null){ mOAID = ""; }
			payUrl += ("&ry_appid="+GameSDK.getInstance().getReyunAppkey())
				+ ("&ry_channelid="+GameSDK.getInstance().getReyunChannelid())
				+ ("&ry_androidid="+Phoneuitl.getAndroidId(activity))
				+ ("&ry_imei="+Phoneuitl.getIMEI(mContext))
				+ ("&ry_deviceid="+Tracking.getDeviceId())
				+ ("&ry_rydevicetype="+ Phoneuitl.getBrand())
				+ ("&ry_ryosversion="+Phoneuitl.getSystemVersion())
				+ ("&ry_app_version="+Phoneuitl.getVersionName(activity))
				+ ("&ry_oaid="+ mOAID)
				+ ("&ry_mac="+(Phoneuitl.getLocalMacAddress(mContext)))
				+ ("&ry_lib_version=1.0.0")
			;
		}
		// The analytics order truncates the price with an int cast, so 6.99 is reported as 6.
		if(miaoyouFlag){
			OrderBody orderBody = new OrderBody(mContext);
			orderBody.setOrder_gold(params.getCoinNum());
			orderBody.setOrder_money((int)params.getPrice());
			orderBody.setOrder_num(params.getOrderID());
			orderBody.setOrder_other(other);
			orderBody.setOrder_pway(params.getPaymentType());
			orderBody.setOrder_roleid(params.getRoleId());
			orderBody.setOrder_rolename(params.getRoleName());
			orderBody.setOrder_sid(params.getServerId());
			orderBody.setOrder_sname(params.getServerName());
			orderBody.setOrder_user(UserModel.getInstance().getLogin_account());
			orderBody.setOrder_uid(UserModel.getInstance().getUid());

			MyAnalyse.getInstance(mContext).pay(orderBody);
		}
		LogHelper.d("payurl","pay url1 = "+payUrl);
		// The login check comes after the Reyun and MyAnalyse reports, so those reports are sent
		// even when no user is logged in.
		if (UserModel.getInstance().getToken() == null) {
				ToastUtil.showToast(activity, "请先登录");
				return;
		} else {
				// This blocks a second pay page, and its status poll, within 1500 ms of the previous
				// call. lastClickTime is updated even when the call is rejected, so taps spaced 1 s
				// apart keep pushing the window forward and never open the page.
				if(time - lastClickTime > 1500)
				{
						// The URL is rewritten with the server id before being logged, appended to
						// the pay log file and opened in MYPayActivity.
						payUrl = VerifyUtil.installUrl(activity, payUrl, pay_sid);
						Intent payIntent = new Intent(getContext(), MYPayActivity.class);
						payIntent.putExtra(ConstantValue.WEBVIEWURL, payUrl);
						LogHelper.d("payurl","pay url2 = "+payUrl);
						LogActivity.saveByFile(mContext, payUrl, LogActivity.FILENAME_PAY);
						getContext().startActivity(payIntent);
				}
				else
				{
						lastClickTime = time;
						return;
				}
				lastClickTime = time;
		}
		//2分钟内每40秒查询一次订单状态，直至支付成功
		CountDownTimer timer = new CountDownTimer(2 * 60 * 1000, 40 * 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if ((2 * 60 * 1000 - millisUntilFinished) > 40 * 1000) {
					checkPayStatus();
				}
			}

			@Override
			public void onFinish() {
				checkPayStatus();
			}

			private void checkPayStatus() {
				NetHttpUtil.DataCallback<JSONObject> dataCallback = new NetHttpUtil.DataCallback<JSONObject>() {

					@Override
					public void callbackSuccess(JSONObject data) {
						LogHelper.d("mysdk","getpaystatus:"+data.toString());
						LogActivity.saveByFile(mContext, data.toString(), LogActivity.FILENAME_PAY);
						int code = data.optInt("code");
						String amount = data.optString("amount");
						// Codes 1 and 2 end polling and go to every listener, with the amount as
						// the message. Any other code, or a request error, lets polling continue
						// until the timer finishes.
						if (code == 1 || code == 2)
						{
							GameSDK.this.onPayResult(code, amount);
							cancel();
						}
					}

					@Override
					public void callbackError(String error) {

					}
				};
				// The order is looked up by the extension value that was sent as "other" in the
				// pay URL.
				HttpUtil.getPayStatus(mContext, other, dataCallback);
			}

		};
		timer.start();
		timers.add(timer);

	}

	@Override
	public void uploadGameData(final GameData params) {
		// The server id is stored at once, before the upload runs, so getServerId reflects it
		// right away.
		mServerId = params.getServerId();
		getContext().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String other ="";
				JSONObject json = new JSONObject();
				// If building the JSON fails, other stays "" and the server data is still
				// submitted.
				try {
					json.put("role", params.getRoleLevel());
					json.put("rolename", params.getRoleName());
					json.put("serviceName", params.getServerName());
					other =json.toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				HttpUtil.submitServerData(getContext(), params.getServerId(), other, onSubCallback);
			}
		});
	}

	@SuppressLint("NewApi")
	public String getServerId() {
        // Returns "" instead of null before any game data has been uploaded.
        if (TextUtils.isEmpty(mServerId)) {
            return "";
        }
	    return mServerId;
    }

	private String mServerId;

	private SensorEventListener sensorEventListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			//获取三个方向值
			float[] values = event.values;
			float x = values[0];
			float y = values[1];
			float z = values[2];
			//检测摇动幅度
			final int medumValue = 19;
			// Any one axis above 19 in magnitude counts as a shake. For example, x of 20 triggers,
			// while 18 on every axis does not.
			if (Math.abs(x) > medumValue || Math.abs(y) > medumValue || Math.abs(z) > medumValue) {
				// Vibrates for 200 ms and hands off to handler, which shows the float button on
				// the handler's thread.
				vibrator.vibrate(200);
				Message msg = new Message();
				msg.what = SENSOR_SHAKE;
				handler.sendMessage(msg);

			}

		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/**
	 * Handler() with no arguments binds to the looper of the thread that creates GameSDK.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == SENSOR_SHAKE) {
				GameSDK.getInstance().showFloatButton(mContext);
			}
		}
	};
	//继续当前的sensor操纵，继续悬浮窗的绘制
	public void onSDKResume() {
		if(sensorManager!=null){
			// Registered on resume and removed in onSDKPause. The float ball reappears only for a
			// logged-in user while suspensionswitch is not "1".
			sensorManager.registerListener(sensorEventListener,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
		}
		if(UserModel.getInstance().isLogin()&&!"1".equals(VersionMessage.suspensionswitch)){
			manager.showFloatBall();
		}
	}
	//停止当前的sensor操作，隐藏浮窗
	public void onSDKPause() {
		if(sensorManager!=null){
			sensorManager.unregisterListener(sensorEventListener);
		}
		// manager is null until init has run, so calling this earlier throws NullPointerException.
		manager.hideFloatBall();
	}
	public void onSDKDestory(){
		// Every pay poll is cancelled, including ones that already stopped themselves, and the
		// list is emptied.
		for (CountDownTimer timer : timers) {
			timer.cancel();
		}
		timers.clear();
	}
	@Override
	public void restart() {
	}
	public void payResultFromGame(int payFee){
		if (pokerFlag) {
		}
	}

	public Bundle getMetaData() {
		return metaData;
	}

	public boolean isDebug() {
		return isDebug;
	}

	public String getProtocolStr() {
		return protocolStr;
	}

	public SDKParams getSDKParams() {
		return developInfo;
	}

	public String getSDKUserID() {
		
		return sdkUserID;
	}

	public Application getApplication() {
		return application;
	}

	public Activity getContext() {
		return mContext;
	}

	private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
}
