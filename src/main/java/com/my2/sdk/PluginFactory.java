package com.my2.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.my1.sdk.utils.log.LogHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the developer config, the plugin list and the manifest meta-data, and builds the plugin
 * configured for a type.
 */
public class PluginFactory {
    private static final String TAG = "PluginFactory";
    // 开发者参数配置文件
    private static final String DEVELOPER_CONFIG = "_my_developer_config.properties";
    // 插件列表：插件类型(1 用户, 2 支付) = 插件类全名
    private static final String PLUGIN_CONFIG = "plugin_config.properties";

    private static PluginFactory instance;

    private final Map<Integer, String> supportedPlugins = new HashMap<Integer, String>();

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * Loads assets/plugin_config.properties, replacing any list loaded before. A missing file
     * leaves no plugin configured.
     */
    public void loadPluginInfo(Context context) {
        supportedPlugins.clear();
        Properties plugins = loadAssetProperties(context, PLUGIN_CONFIG);
        if (plugins == null) {
            return;
        }
        for (String type : plugins.stringPropertyNames()) {
            supportedPlugins.put(Integer.parseInt(type), plugins.getProperty(type).trim());
        }
    }

    /**
     * A fresh SDKParams read from the developer config on each call; null when the file cannot be
     * read.
     */
    public SDKParams getSDKParams(Context context) {
        Properties props = loadAssetProperties(context, DEVELOPER_CONFIG);
        if (props == null) {
            return null;
        }
        Map<String, String> configs = new HashMap<String, String>();
        for (String key : props.stringPropertyNames()) {
            configs.put(key, props.getProperty(key));
        }
        return new SDKParams(configs);
    }

    /**
     * The application's manifest meta-data; an empty Bundle when it has none.
     */
    public Bundle getMetaData(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                return appInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }

    /**
     * Builds the plugin configured for the type through its (Activity) constructor, with MYSDK's
     * current activity. null when none is configured or it cannot be built.
     */
    public Object initPlugin(int type) {
        String className = supportedPlugins.get(type);
        if (className == null) {
            LogHelper.e(TAG, "no plugin configured for type " + type);
            return null;
        }
        try {
            Class<?> clazz = Class.forName(className);
            return clazz.getDeclaredConstructor(Activity.class).newInstance(MYSDK.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Properties loadAssetProperties(Context context, String fileName) {
        Properties props = new Properties();
        try (InputStream in = context.getAssets().open(fileName)) {
            props.load(new InputStreamReader(in, "UTF-8"));
            return props;
        } catch (IOException e) {
            LogHelper.e(TAG, "read assets/" + fileName + " failed: " + e.getMessage());
        }
        return null;
    }
}
