/*
 * Integer result codes for the outcomes of init, login, logout, account switching, registration
 * and payment. Each value is distinct, but the numbering has gaps: 3, 7, 9, 11, 17, 19 and 21 are
 * unused.
 */
package com.my1.sdk;

/**
 * Each constant is a compile-time int, so its value is copied into any class that reads it, and
 * changing a number takes effect there only after that class is recompiled.
 */
public class SdkCode {
	/**
	 * 登录成功
	 */
	public static final int CODE_LOGIN_SUCCESS = 1;
	
	/**
	 * 登录失败
	 */
	public static final int CODE_LOGIN_FAIL = 2;
	/**
	 * 用户取消登录
	 */
	public static final int CODE_LOGIN_CANCEL = 4;
	/**
	 * 开始调起支付页面
	 */
	public static final int CODE_PAY_START = 5;
	/**
	 * 支付失败
	 */
	public static final int CODE_PAY_FAIL = 6;
	/**
	 * 用户未支付/取消
	 */
	public static final int CODE_PAY_CANCEL = 8;
	/**
	 * 支付成功
	 */
	public static final int CODE_PAY_SUCCESS = 10;
	/**
	 * 初始化失败
	 */
	public static final int CODE_INIT_FAIL = 12;
	/**
	 * 初始化成功
	 */
	public static final int CODE_INIT_SUCCESS = 13;
	/**
	 * 登出失败
	 */
	public static final int CODE_LOGOUT_FAIL = 14;
	/**
	 * 登出成功
	 */
	public static final int CODE_LOGOUT_SUCCESS = 15;
	/**
	 * 切换账号失败
	 */
	public static final int CODE_CHANGE_ACCOUNT_FAIL = 16;
	/**
	 * 注册用户取消
	 */
	public static final int CODE_REGISTER_CANCEL = 18;
	/**
	 * 注册失败
	 */
	public static final int CODE_REGISTER_FAIL = 20;
	/**
	 * 注册成功
	 */
	public static final int CODE_REGISTER_SUCCESS = 22;

}
