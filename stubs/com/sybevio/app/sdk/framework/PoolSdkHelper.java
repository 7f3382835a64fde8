// Stand-in for the aggregation framework's SDK state holder, which the host app provides; not
// part of this SDK.
package com.sybevio.app.sdk.framework;

public class PoolSdkHelper {
    /** Set by the channel once its onCreate has run. */
    public static boolean hasInit = false;
}
