// Stand-in for the aggregation framework's utilities, which the host app provides; not part of
// this SDK.
package com.sybevio.app.sdk.framework;

import android.content.Context;

public class PoolUtils {

    /** The application's label. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
