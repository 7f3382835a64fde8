// Stand-in for the aggregation framework's SDK callback listener, which the host app provides;
// not part of this SDK.
package com.sybevio.app.sdk.framework;

public interface PoolSdkCallBackListener {
    /** 11: init succeeded, -11: init failed. */
    void poolSdkCallBack(int code, String msg);
}
