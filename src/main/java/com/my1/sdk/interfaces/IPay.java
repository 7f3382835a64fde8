package com.my1.sdk.interfaces;

import com.my1.sdk.bean.PayParams;

/**
 * 支付插件的接口
 * @className:IPay
 * @packageName:com.my1.sdk.interfaces
 */ 
public interface IPay extends IPlugin {

    /**
     * Type id for payment plugins. IUser uses 1, so the two values must stay distinct.
     */
    public static final int PLUGIN_TYPE = 2;
    
    /**
     * 执行支付
     * @param params
     */
    public void pay(PayParams params);
}
