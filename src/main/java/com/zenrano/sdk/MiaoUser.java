/*
 * Implements the host's user adapter by forwarding account, role-data and float-window calls to
 * the shared MiaoSdk, which is initialized as soon as an instance is built. Most overrides call
 * MiaoSdk first and then the base adapter, while logout and switchLogin go only to MiaoSdk.
 */
package com.zenrano.sdk;

import android.app.Activity;

import com.my1.sdk.model.UserModel;
import com.my2.sdk.MYSDK;
import com.my2.sdk.MYUserAdapter;
import com.my2.sdk.UserExtraData;
import com.my2.sdk.utils.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class MiaoUser extends MYUserAdapter {
	private String[] supportedMethods = { "login", "submitExtraData", "switchLogin", "createRole", "exit"};

	Activity context;

	public MiaoUser(Activity context) {
		this.context = context;

		// Sets up MiaoSdk with the host's SDK parameters at the moment the user adapter is
		// created.
		MiaoSdk.getInstance().initSDK(this.context, MYSDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		MiaoSdk.getInstance().login(context);
		super.login();
	}

	@Override
	public void exit() {
		MiaoSdk.getInstance().exit();
		super.exit();
	}

	/**
	 * 获取65uid
	 */
	@Override
	public String get65Uid() {
		return "";
	}

	/**
	 * 上传数据
	 */
	@Override
	public void submitExtraData(UserExtraData extraData) {
		// Attaches the current token and uid as a JSON string before forwarding, so both MiaoSdk
		// and the base adapter receive it.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("my_token",UserModel.getInstance().getToken());
			jsonObject.put("my_uid",UserModel.getInstance().getUid());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		extraData.setChannal_result(jsonObject.toString());
		MiaoSdk.getInstance().submitExtraData(extraData);
		super.submitExtraData(extraData);
	}

	/**
	 * 隐藏悬浮窗口
	 */
	@Override
	public void hideSdkFloatWindow() {
		MiaoSdk.getInstance().hideSdkFloatWindow();
		super.hideSdkFloatWindow();
	}

	@Override
	public void showSdkFloatWindow() {
		MiaoSdk.getInstance().showSdkFloatWindow();
		super.showSdkFloatWindow();
	}

	/**
	 * 注销
	 */
	@Override
	public void logout() {
		MiaoSdk.getInstance().logout(context);
	}

	/**
	 * 切换账号
	 */
	@Override
	public void switchLogin() {
		MiaoSdk.getInstance().switchLogin();
	}


	@Override
	public boolean isSupportMethod(String methodName) {
		// Only the five names listed in supportedMethods report true.
		return Arrays.contain(supportedMethods, methodName);
	}

}
