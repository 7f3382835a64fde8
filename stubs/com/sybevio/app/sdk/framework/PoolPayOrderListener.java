// Stand-in for the aggregation framework's order listener, which the host app provides; not part
// of this SDK.
package com.sybevio.app.sdk.framework;

public interface PoolPayOrderListener {
    void onCreateOrderSuccess(PoolPayOrderInfo poolOrderInfo);

    void onCreateOrderFailed(String errorMsg);
}
