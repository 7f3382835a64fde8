/*
 * Connects the host SDK's adapter calls to the GameSDK channel library and, when enabled, to the
 * AppLog analytics library. Host calls such as login, pay, logout and role-data uploads become
 * GameSDK calls. GameSDK answers through the shared ISdkListener, which reports results back to
 * MYSDK, often on the main thread. Parameters must be parsed before initSDK runs, because
 * initialization and the later reporting branches read them. Lifecycle events reach GameSDK
 * through the activity callback registered in initSDK.
 */
package com.zenrano.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.my1.sdk.GameSDK;
import com.my1.sdk.SdkCode;
import com.my1.sdk.bean.GameData;
import com.my1.sdk.interfaces.ISdkListener;
import com.my1.sdk.model.UserModel;
import com.my2.sdk.IActivityCallback;
import com.my2.sdk.MYSDK;
import com.my2.sdk.MYSDKAdapter2;
import com.my1.sdk.bean.PayParams;
import com.my2.sdk.SDKParams;
import com.my2.sdk.UserExtraData;
import com.my2.sdk.utils.AsynTaskDelegateBase;
import com.my2.sdk.utils.ParamsUtil;
import com.my2.sdk.utils.ReqTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MiaoSdk extends MYSDKAdapter2 {
	private static MiaoSdk instance = null;
	/**
	 * Created on the first call and shared by MiaoPay and MiaoUser, so they see the same parsed
	 * parameters and stored activity.
	 */
	public static MiaoSdk getInstance() {
		if(instance == null) {
			instance = new MiaoSdk();
		}
		return instance;
	}
	
	/**
	 * Analytics switch: only the value "1" turns on AppLog init and event reporting, and the
	 * default "2" leaves them off unless TTBUYNumber is supplied.
	 */
	private String mBuyNumber = "2";
	private Activity mActivity;

	/**
	 * AppLog settings, read only when the switch is on; each stays null if its key is absent from
	 * the parameters.
	 */
	private String mTtCid;
	private String mTtChannel;
	private String mTtappName;

	@Override
	protected void parseSDKParams(SDKParams params) {
		// Every key is optional, and a missing key keeps the current value, so without TTBUYNumber
		// the switch stays at "2".
		if (params.contains("TTBUYNumber")) {
			mBuyNumber =  params.getString("TTBUYNumber");;
        }
		if (params.contains("TTAPPName")) {
			mTtappName =  params.getString("TTAPPName");;
        }
		if (params.contains("TTCid")) {
			mTtCid =  params.getString("TTCid");;
        }
		if (params.contains("TTChannel")) {
			mTtChannel =  params.getString("TTChannel");;
        }
	}

	@Override
	protected void initSDK(Activity activity) {
		mActivity = activity;
		GameSDK.getInstance().init(activity, listener);
		if (mBuyNumber.length() > 0 && mBuyNumber.equals("1")){
			// Logs the identifier from MiaoUtil.getIMEI, which falls back to ANDROID_ID when no
			// IMEI can be read.
			Log.d("tt", "tt set uu is "+ MiaoUtil.getIMEI(activity));
			InitConfig config = new InitConfig(mTtCid, mTtChannel);
			config.setAppName(mTtappName);
			config.setUriConfig(0);// 0适合国内（中国内地，新加坡），1适合歌美国（北美），2适合韩国、西班牙及德国6个国家和地区
			config.setEnablePlay(true);
			AppLog.setEnableLog(true);
			AppLog.init(mActivity,config);
		}

		// Sets listener as the result sink and hooks the host's activity lifecycle into
		// iActivityCallback; both fields are assigned at construction, so neither is null here.
		GameSDK.getInstance().setSDKListener(listener);
		MYSDK.getInstance().setActivityCallback(iActivityCallback);
	}

	@Override
	public void login(Activity context) {
		GameSDK.getInstance().login();
	}

	@Override
	public void pay(Activity activity, PayParams params) {
		// Copies the game's order into a new GameSDK pay object and adds the attribution values
		// aid, cpsId and app_channel, which are inherited from the adapter base class.
		com.my1.sdk.bean.PayParams payParams = new com.my1.sdk.bean.PayParams();
		payParams.setRoleId(params.getRoleId());
		payParams.setRoleName(params.getRoleName());
		payParams.setServerId(params.getServerId());
		payParams.setPrice(params.getPrice());
		payParams.setServerName(params.getServerName());
		payParams.setProductName(params.getProductName());
		payParams.setRoleId(params.getRoleId());
		payParams.setExtension(params.getExtension());
		payParams.setOrderID(params.getOrderID());
		payParams.setOrder_ctype(app_channel);
		payParams.setAid(aid);
		payParams.setCps_id(cpsId);
		Log.e("aid",aid);
		Log.e("cps_id",cpsId);
		GameSDK.getInstance().pay(activity, payParams);
	}

	@Override
	public void logout(Activity context) {
		GameSDK.getInstance().logout();
	}

	@Override
	public void switchLogin() {
		GameSDK.getInstance().onSwitchAccountCallback();
	}

	@Override
	public void submitExtraData(UserExtraData extraData) {
		// Converts the host's role data into GameSDK's GameData; the server id becomes text by
		// concatenation, so server 12 is sent as "12".
		GameData gameData = new GameData();
		gameData.setServerName(extraData.getServerName());
		gameData.setServerId(""+extraData.getServerID());
		gameData.setRoleLevel(extraData.getRoleLevel());
		gameData.setRoleName(extraData.getRoleName());
		gameData.setRoleId(extraData.getRoleID());
		GameSDK.getInstance().uploadGameData(gameData);
		subRoleMsg(extraData);
		if (extraData.getDataType() == 2 && (mBuyNumber.length() > 0 && mBuyNumber.equals("1"))){
			JSONObject uploadParam = new JSONObject();
			try {
				uploadParam.put("gamerole_id",extraData.getRoleID());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void showSdkFloatWindow() {
		// Uses the activity stored by initSDK and runs on the caller's thread, unlike
		// hideSdkFloatWindow, which posts to the main thread.
		GameSDK.getInstance().showFloatButton(mActivity);
	}

	@Override
	public void hideSdkFloatWindow() {
		MYSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				GameSDK.getInstance().hideFloatButton();
			}
		});
	}

	@Override
	public void exit() {
		MYSDK.getInstance().onExit(42, "exit");
		GameSDK.getInstance().onExit();
	}

	@Override
	public void onAntiAddiction() {

	}

	/**
	 * Single result sink for GameSDK; each callback turns a GameSDK event into the matching MYSDK
	 * result.
	 */
	ISdkListener listener = new ISdkListener() {

		@Override
		public void onInitCallback(int type, String msg) {
			if (type == SdkCode.CODE_INIT_SUCCESS) {
				MYSDK.getInstance().onInitResult(1, "init success");
			} else {
				MYSDK.getInstance().onInitResult(2, "init fail");
			}
		}

		@Override
		public void onLoginCallback(UserModel userModel) {
			Log.e("mainthread", ""+Thread.currentThread()+"SHOW123");
			// The float button is posted to the main thread on every login callback, before the
			// login outcome is checked.
			MYSDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					Log.e("mainthread", ""+Thread.currentThread()+"SHOW");
					GameSDK.getInstance().showFloatButton(mActivity);
				}
			});
			// On success, packs token, uid, new-user flag and account into JSON, sends it to
			// loginUrl in the background, and reports the same JSON to the host without waiting
			// for the request.
			if (userModel.isLogin()) {
				String new_user = userModel.getNew_user();
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("my_token", userModel.getToken());
					jsonObject.put("my_uid", userModel.getUid());
					jsonObject.put("new_user", new_user);
					jsonObject.put("username",userModel.getLogin_account());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ReqTask reqTask = new ReqTask(new JRTTAsync(), ParamsUtil.loginMap(jsonObject.toString()), loginUrl);
				reqTask.execute(); //调用http接口
				MYSDK.getInstance().onLoginResult(4, jsonObject.toString());
			}else {
				MYSDK.getInstance().onLoginResult(5, "login fail");
			}
		}

		@Override
		public void onSwitchAccountCallback() {
			MYSDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					MYSDK.getInstance().onSwitchAccount(35, "switch sucess");
				}
			});
		}

		@Override
		public void onLogoutCallback(int type, String msg) {
			System.out.println(type+" ---- "+msg);
			// GameSDK's type and message are only printed; the host always receives the same fixed
			// logout result on the main thread.
			MYSDK.getInstance().runOnMainThread(new Runnable() {
				@Override
				public void run() {
					MYSDK.getInstance().onLogoutResult(8, "logout sucess");
				}
			});
		}


		@Override
		public void onResightCallback(String username) {
			// Registration goes to AppLog only when the switch is on, but the host is always told,
			// with the username.
			if (mBuyNumber.length() > 0 && mBuyNumber.equals("1")){
				GameReportHelper.onEventRegister("mobile",true);
			}
			MYSDK.getInstance().onRegisterResult(48, username);
		}

		@Override
		public void onPayCallback(int type, String msg) {
			// Only pay types 1 and 2 are handled. The msg is read as an amount and truncated
			// toward zero, so "6.99" reports 6. A null or non-numeric msg throws, and the catch
			// swallows it, so nothing is reported.
			if (type == 1 || type == 2 ){
				try {
					int money = (int)Float.parseFloat(msg);
					if (mBuyNumber.length() > 0 && mBuyNumber.equals("1")){
						GameReportHelper.onEventPurchase("","", "",1,
								"", "¥", true, money);
						Log.d("mysdk", "ttpay "+ money);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	};

	public void setPayResult (int payResult,int money) {
	}

	public void payResultFromGame (int payResult) {
	}

	/**
	 * Registered with MYSDK in initSDK; only pause, resume and destroy reach GameSDK.
	 */
	IActivityCallback iActivityCallback = new IActivityCallback() {
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {

		}

		@Override
		public void onRestart(Activity activity) {

		}

		@Override
		public void onBackPressed(Activity activity) {

		}

		@Override
		public void onStart(Activity activity) {

		}

		@Override
		public void onNewIntent(Intent intent, Activity activity) {

		}

		@Override
		public void onConfigurationChanged(Configuration newConfig, Activity activity) {

		}


		@Override
		public void onCreate(Bundle savedInstanceState, Activity activity) {

		}

		@Override
		public void onStop(Activity activity) {

		}

		@Override
		public void onPause(Activity activity) {
			GameSDK.getInstance().onSDKPause();
			if (mBuyNumber.length() > 0 && mBuyNumber.equals("1")){
			}
		}

		@Override
		public void onResume(Activity activity) {
			GameSDK.getInstance().onSDKResume();
			if (mBuyNumber.length() > 0 && mBuyNumber.equals("1")){
			}
		}

		@Override
		public void onDestroy(Activity activity) {
			GameSDK.getInstance().onSDKDestory();
		}
	};

	/**
	 * Completion delegate for the login request built in onLoginCallback; it hands the response to
	 * the base delegate.
	 */
	class JRTTAsync extends AsynTaskDelegateBase {

		@Override
		public void execute(String result) {
			super.execute(result);
			if (mBuyNumber.length() > 0 && mBuyNumber.equals("1")){
			}
		}

	}

	public static void getTTResight(){
	}
}
