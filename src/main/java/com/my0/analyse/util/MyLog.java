/*
 * Writes debug lines to the Android log under one fixed tag.
 */
package com.my0.analyse.util;

import android.util.Log;

public class MyLog {
    private static final String TAG = "MyAnalyse";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
