/*
 * Lets a listener receive the hosting Application's create, attach, configuration-change and
 * terminate events, each mirroring the Application method named in its comment.
 */
package com.my2.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public interface IApplicationListener {
	/**
     * Application的onCreate函数
     */
   public void onProxyCreate(Application application);
    /**
     * Application的attachBaseContext函数
     * @param base
     */
  public void onProxyAttachBaseContext(Context base);
    /**
     * Application的onConfigurationChanged函数
     * @param newConfig
     */
   public void onProxyConfigurationChanged(Configuration newConfig);
    /**
     * Application的onTerminate函数
     */
   public void onTerminate();
}
