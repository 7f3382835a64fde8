/*
 * The Application entry point, which forwards its lifecycle events to MYSDK and keeps a static
 * reference plus two user id strings. attachBaseContext runs first and installs MultiDex before
 * notifying MYSDK. onCreate then records the instance, notifies MYSDK and initialises JLibrary.
 */
package com.my2.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;

public class MYApplication extends Application {
    private static MYApplication instance;
    /**
     * Both ids read "0" until setUid or setChannelUserId is called.
     */
    private String uid="0",channelUserId="0";
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Log.w("my", "onCreate()");
        MYSDK.getInstance().onAppCreate(this);
        JLibrary.InitEntry(this);
    }

    public static MYApplication getInstance() {
        // If this is called before onCreate runs, it builds an unattached object; onCreate later
        // overwrites the reference, so any ids set on that object are lost.
        if (instance == null) {
            instance = new MYApplication();
        }
        return instance;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed before MYSDK is called, so that classes in secondary dex
        // files can load.
        MultiDex.install(this);
        Log.w("my", "attachBaseContext()");
        MYSDK.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.w("my", "onConfigurationChanged()");
        MYSDK.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        MYSDK.getInstance().onTerminate();
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public String getUid() {
        return uid;
    }
}
