/*
 * Finishes SDK login and registration. Each method notifies the game through a GameSDK callback
 * and reports the event to every analytics tracker whose GameSDK flag is on. loginResult also logs
 * the raw reply to a file, refreshes the shared UserModel, stores the credentials in the local
 * database and shows a login toast.
 */
package com.my1.sdk.utils;

import android.content.Context;

import com.my0.analyse.MyAnalyse;
import com.my1.sdk.GameSDK;
import com.my1.sdk.bean.UserBean;
import com.my1.sdk.db.UserDao;
import com.my1.sdk.errorlog.LogActivity;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.utils.toast.ToastUtil;
import com.reyun.tracking.sdk.Tracking;

import org.json.JSONObject;

public class EventUtil {

	private static String TAG = "LoginUtil";

	public static void loginResult(Context context, String userName, String passWord, int type,
								   JSONObject lastinfo, String data) {
		// The raw login info is written to the log file before any null check, and String.valueOf
		// turns a null lastinfo into "null".
		LogActivity.saveByFile(context, String.valueOf(lastinfo), LogActivity.FILENAME_LOGIN);
		// The user model is refreshed only when lastinfo is present. Otherwise the callback below
		// receives the model as it already stands.
		if (lastinfo != null) {
			UserModel.getInstance().setUserModel(lastinfo.toString(), data);
		}
		if (UserModel.getInstance() != null) {
			GameSDK.getInstance().onLoginCallback(UserModel.getInstance());
		}

		if (GameSDK.reyunFlag) {
			Tracking.setLoginSuccessBusiness(UserModel.getModel().getLogin_account());
		}
		if (GameSDK.miaoyouFlag) {
			MyAnalyse.getInstance(context).login(UserModel.getInstance().getUid(),
					UserModel.getInstance().getLogin_account());
		}
		if (GameSDK.pokerFlag) {
		}
		// Credentials are saved to the local database only after the callback and all tracking
		// calls, and then the toast names the user.
		UserBean ub = new UserBean(userName, passWord, type);
		UserDao dao = new UserDao();
		dao.addToDb(ub);
		ToastUtil.showLoginToast(context, userName);
	}

	public static void registerResult(Context context, int type, String uid) {

		// The game is notified before any tracker is called.
		GameSDK.getInstance().onResightCallback(uid);

		if (GameSDK.reyunFlag) {
			Tracking.setRegisterWithAccountID("" + uid);
		}
		if (GameSDK.miaoyouFlag) {
			MyAnalyse.getInstance(context).register(uid);
		}
		if (GameSDK.pokerFlag) {
		}
	}
}
