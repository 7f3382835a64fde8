package com.my1.sdk.interfaces;

import android.app.Activity;

import com.my1.sdk.bean.GameData;
import com.my1.sdk.bean.PayParams;

/**
 * 供游戏调用方调用的方法
 * @className:IGameSDK
 * @packageName:com.my1.sdk.interfaces
 */ 
public interface IGameSDK {
    
	/**
	 * SDK初始化方法
	 * @param activity
	 * @param mISdkListener
	 */
    public void init(Activity activity,ISdkListener mISdkListener);

    /**
     * 登录入口方法
     */
    public void login();
    
    /**
     * 发起支付
     * @param activity
     * @param params
     */
    public void pay(Activity activity, PayParams params);
    
    /**
     * SDK登出回调接口，在该方法中游戏方完成重新启动游戏的操作
     */
    public void restart();
    
    /**
     * 登出
     */
    public void logout();
    
    /**
     * 显示浮标
     * 需要在onResume方法中调用
     * @param activity
     */
    public void showFloatButton(Activity activity);
    
    /**
     * 隐藏浮标
     * 需要在onPause方法中调用
     */
    public void hideFloatButton();
    
    /**
     * 上传游戏数据
     * @param data
     */
    public void uploadGameData(GameData data);
}
