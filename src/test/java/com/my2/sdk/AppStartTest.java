/*
 * Robolectric test of the application start. It first checks that the test application is an
 * `MYApplication` with the config's `GAME_ID` and no meta-data. It then puts meta-data on the
 * package that names proxy listeners and a game application, replays attach, create, configuration
 * change and terminate, and records each listener call in a static list. The expected order shows
 * the proxy listeners are called before the game application for attach and create. A blank entry
 * and a class that does not exist in the proxy list add no calls.
 */
package com.my2.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.my1.sdk.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the application start loads the config, plugin list and meta-data and forwards to the proxies. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Static because the listeners are created by the SDK from the class names in the meta-data,
     * and the test needs to read what they record.
     */
    static final List<String> calls = new ArrayList<>();

    public static class ProxyApp implements IApplicationListener {
        public void onProxyCreate(Application application) { calls.add("proxy create"); }
        public void onProxyAttachBaseContext(Context base) { calls.add("proxy attach"); }
        public void onProxyConfigurationChanged(Configuration newConfig) { calls.add("proxy config"); }
        public void onTerminate() { calls.add("proxy terminate"); }
    }

    /**
     * Overrides only attach and create, so its configuration-change and terminate calls run the
     * inherited methods and log "proxy config" and "proxy terminate". That is why those entries
     * appear twice.
     */
    public static class GameApp extends ProxyApp {
        public void onProxyCreate(Application application) { calls.add("game create"); }
        public void onProxyAttachBaseContext(Context base) { calls.add("game attach"); }
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void startLoadsConfigAndForwardsToTheProxyListeners() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MYApplication);
        assertEquals(TestSupport.config("GAME_ID"), MYSDK.getInstance().getSDKParams().getString("GAME_ID"));
        assertEquals(0, MYSDK.getInstance().getMetaData().size());

        Bundle meta = new Bundle();
        // A comma-separated list holding `ProxyApp`, a blank entry and a class that does not
        // exist; only `ProxyApp` produces calls.
        meta.putString("_MY_APPLICATION_PROXY_NAME", ProxyApp.class.getName() + ",,no.such.App");
        meta.putString("_MY_Game_Application", GameApp.class.getName());
        // The meta-data is placed on the package info the shadow package manager returns, where
        // the SDK reads it when attached.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = meta;
        // Cleared so that only the calls from the replayed start below are compared.
        calls.clear();
        // The application was attached before the meta-data existed, so attach is called again for
        // the listeners to be read and notified.
        MYSDK.getInstance().onAppAttachBaseContext(app, app.getBaseContext());
        app.onCreate();
        app.onConfigurationChanged(new Configuration());
        app.onTerminate();

        assertEquals(List.of("proxy attach", "game attach", "proxy create", "game create",
                "proxy config", "proxy config", "proxy terminate", "proxy terminate"), calls);
    }
}
