// Stand-in for the aggregation framework's log, which the host app provides; not part of this SDK.
package com.sybevio.app.sdk.framework;

import android.util.Log;

public class PoolSdkLog {

    private static final String TAG = "PoolSdk";

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }
}
