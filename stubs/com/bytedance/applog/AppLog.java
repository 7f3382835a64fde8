// Stand-in for AppLog (Ocean Engine ad attribution), which the game bundles; not part of this SDK.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/** Logs what it is told while logging is enabled. */
public class AppLog {

    private static boolean enableLog = false;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }

    public static void init(Context context, InitConfig config) {
        log("init " + config);
    }

    static void log(String msg) {
        if (enableLog) {
            Log.d("AppLog", msg);
        }
    }
}
