package com.my1.sdk.interfaces;

import com.my1.sdk.model.UserModel;

/**
 * SDK向调用方回传信息的接口
 * @className:ISdkListener
 * @packageName:com.my1.sdk.interfaces
 */ 
public interface ISdkListener {
    /**
     * 显示登出提示，并在提示点击确认后的回调方法中执行重启游戏的操作
     * @param code
     * @param extensionStr
     */
    public void onLogoutCallback(int code, String extensionStr);
    
    /**
     * SDK初始化后的回调方法
     * @param code
     * @param extensionStr
     */
    public void onInitCallback(int code, String extensionStr);
    
    /**
     * 登录成功后的回调方法
     * @param user
     */
    public void onLoginCallback(UserModel user);
    
    /**
     * 支付后的回调方法
     * @param code
     * @param extensionStr
     */
    public void onPayCallback(int code, String extensionStr);
    
    /**
     * 切换账号的回调方法
     */
    public void onSwitchAccountCallback();
    
    /**
     * 认证信息的回调方法
     * @param extensionStr
     */
    public void onResightCallback(String extensionStr);
	
}
