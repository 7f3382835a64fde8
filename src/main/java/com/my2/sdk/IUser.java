/*
 * The user plugin contract, with type code 1. It covers login, custom-token login, logout, account
 * switching, anti-addiction queries, exit, role data, real-name registration, the float window,
 * gift codes and the uid getter.
 */
package com.my2.sdk;

public interface IUser extends IPlugin {
	public final static int PLUGIN_TYPE = ConstantValue.PLUGIN_TYPE_USER;

	/**
	 * 渠道登录
	 */
	public void login();

	public void loginCustom(String token);

	public void logout();
	
	public boolean showAccountCenter();

	public void switchLogin();

	public void queryAntiAddiction();

	public void exit();

	public void submitExtraData(UserExtraData userExtraData);
	
	public void realNameRegister();

	public void showSdkFloatWindow();
	
	public void hideSdkFloatWindow();

	public void enterGame(UserExtraData userExtraData);
	
	public void createRole(UserExtraData userExtraData);
	
	public void postGiftCode(String giftCode);
	
	public String get65Uid();
}
