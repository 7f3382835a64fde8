/*
 * Loads key-value config files bundled in the app's assets into a plain map.
 */
package com.my0.analyse.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SDKUtil {

    /**
     * Reads assets/fileName as a UTF-8 .properties file. A missing or unreadable file gives an
     * empty map.
     */
    public static Map<String, String> getAssetPropConfig(Context ctx, String fileName) {
        Map<String, String> map = new HashMap<String, String>();
        Properties props = new Properties();
        try (InputStream in = ctx.getAssets().open(fileName)) {
            // A UTF-8 reader lets non-Latin values load as written; Properties.load on a raw
            // stream would read ISO-8859-1.
            props.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            MyLog.d("read assets " + fileName + " failed: " + e.getMessage());
            // Any failure, even one partway through loading, discards whatever was read and
            // returns the empty map.
            return map;
        }
        for (String key : props.stringPropertyNames()) {
            map.put(key, props.getProperty(key));
        }
        return map;
    }
}
