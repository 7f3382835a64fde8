package com.my1.sdk;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import com.my1.sdk.errorlog.CatchError;
import com.my1.stub.StubServer;

import org.robolectric.shadows.ShadowLooper;

/** Shared test helpers: the developer config and a reset of the SDK's singletons between tests. */
public final class TestSupport {
    private static final String[][] SINGLETONS = {
            {"com.my1.sdk.GameSDK", "instance"},
            {"com.my2.sdk.MYSDK", "instance"},
            {"com.my1.sdk.db.DBHelper", "dbHelper"},
            {"com.my0.analyse.MyAnalyse", "instance"},
            {"com.sybevio.app.sdk.PoolProxyChannel", "instance"},
            {"com.zenrano.sdk.MiaoSdk", "instance"},
            {"com.my2.sdk.plugin.MYUser", "instance"},
            {"com.my2.sdk.plugin.MYPay", "instance"},
            {"com.my2.sdk.PluginFactory", "instance"},
            {"com.my1.sdk.model.UserModel", "model"},
            {"com.my1.sdk.bean.ConfigMessage", "configMessage"},
            {"com.my1.sdk.bean.VersionMessage", "versionMsg"},
            {"com.my1.sdk.bean.MessageHint", "messageHint"},
    };

    private TestSupport() {
    }

    public static String config(String key) {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream("src/main/assets/_my_developer_config.properties")) {
            p.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return p.getProperty(key);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Stops the stand-in server and clears the SDK's singletons; call from @After. */
    public static void reset() {
        StubServer.stop();
        // pay status polls of this test must not reach the next one
        GameSDK.getInstance().onSDKDestory();
        // nor its last pay call the next one's 1500 ms pay throttle: Robolectric's clock starts again
        set(GameSDK.class, "lastClickTime", 0L);
        // GameSDK.init installs the crash catcher, which ends the process after a crash
        if (Thread.getDefaultUncaughtExceptionHandler() == CatchError.getInstance()) {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
        for (String[] s : SINGLETONS) {
            try {
                Field f = Class.forName(s[0]).getDeclaredField(s[1]);
                f.setAccessible(true);
                f.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Sets a field of the target, or a static field when the target is a Class. */
    public static void set(Object target, String field, Object value) {
        try {
            Field f = (target instanceof Class<?> c ? c : target.getClass()).getDeclaredField(field);
            f.setAccessible(true);
            f.set(target instanceof Class ? null : target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
