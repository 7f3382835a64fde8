/*
 * Wraps android.util.Log with a static debug switch that starts off, so i and d stay silent until
 * setLOGDBUG(true) is called, while e always logs.
 */
package com.my1.sdk.utils.log;

import android.util.Log;

/**
 * 日志输出，i和d只在调试模式下输出，e总是输出
 */
public class LogHelper {

    private static boolean LOGDEBUG = false;

    public static void setLOGDBUG(boolean debug) {
        LOGDEBUG = debug;
    }

    public static void i(String tag, String msg) {
        if (LOGDEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LOGDEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        // String.valueOf turns a null message into the text "null", so Log always receives a
        // non-null message.
        Log.e(tag, String.valueOf(tr.getMessage()), tr);
    }
}
