// Stand-in for the aggregation framework's exit dialog listener, which the host app provides; not
// part of this SDK.
package com.sybevio.app.sdk.framework;

public interface PoolExitDialogListener {
    /** 1: exit, -1: exit cancelled. */
    void onDialogResult(int code, String msg);
}
