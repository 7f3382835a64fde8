/*
 * Application-level hooks for attaching the base context, creation, termination and configuration
 * changes, which an Application can forward to an implementation.
 */
package com.my1.sdk.interfaces;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Application供SDK调用的回调接口
 * @className:IApplicationListener
 * @packageName:com.my1.sdk.interfaces
 */ 
public interface IApplicationListener {
    public void onProxyAttachBaseContext(Context ctx);

    public void onProxyCreate();

    public void onTerminate();

    public void onProxyConfigurationChanged(Configuration newConfig);
}
