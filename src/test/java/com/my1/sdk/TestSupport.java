package com.my1.sdk;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Properties;

/** Shared test helpers: the developer config and a reset of the SDK's singletons between tests. */
public final class TestSupport {
    private static final String[][] SINGLETONS = {
            {"com.my1.sdk.GameSDK", "instance"},
            {"com.my2.sdk.MYSDK", "instance"},
            {"com.my1.sdk.db.DBHelper", "dbHelper"},
            {"com.my0.analyse.MyAnalyse", "instance"},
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

    public static void reset() {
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

    public static void set(Object target, String field, Object value) {
        try {
            Field f = target.getClass().getDeclaredField(field);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
