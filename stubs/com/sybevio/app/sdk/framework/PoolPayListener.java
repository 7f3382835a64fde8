// Stand-in for the aggregation framework's pay listener, which the host app provides; not part of
// this SDK.
package com.sybevio.app.sdk.framework;

public interface PoolPayListener {
    void onPaySuccess(String orderId);

    /** Both values are the channel's: a failure tag or custom string, then the order id or message. */
    void onPayFailed(String custom, String msg);
}
