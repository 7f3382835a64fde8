/*
 * Account plugin contract on top of IPlugin. It covers login, logout, exit, account switching,
 * custom login with a pass-through string, and reporting role creation, game entry and extra data
 * with UserExtraData. It also covers real-name and anti-addiction calls, the float window, the
 * account center and gift codes.
 */
package com.my1.sdk.interfaces;

import com.my2.sdk.UserExtraData;

/**
 * 用户账号相关的插件接口
 * @className:IUser
 * @packageName:com.my1.sdk.interfaces
 */ 
public interface IUser extends IPlugin {

    /**
     * Type 1 sets the account plugin apart from IPay, whose PLUGIN_TYPE is 2.
     */
    public static final int PLUGIN_TYPE = 1;

    /**
     * 显示账号中心
     * @return
     */
    public boolean showAccountCenter();

    public abstract void login();

    public abstract void logout();

    public abstract void exit();
    
    public abstract void createRole(UserExtraData extraData);
    public abstract void enterGame(UserExtraData extraData);
    public abstract void submitExtraData(UserExtraData extraData);
    
    public abstract void switchLogin();
    
    /**
     * 实名认证
     */
    public abstract void realNameRegister();
    
    /**
     * 防沉迷查询方法
     */
    public abstract void queryAntiAddiction();
    
    /**
     * 自定义登录
     * @param extension 透传字段
     */
    public abstract void loginCustom(String extension);
    
    /**
     * 获取账号Uid
     * @return Uid
     */
    public abstract String get65Uid();
    
    public abstract void showSdkFloatWindow();
    public abstract void hideSdkFloatWindow();
    
    /**
     * 礼包码接口
     * @param giftCode
     */
    public abstract void postGiftCode(String giftCode);

}
