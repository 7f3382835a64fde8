// Stand-in for the aggregation framework's order creation (done on its server), which the host
// app provides; not part of this SDK.
package com.sybevio.app.sdk.framework;

import android.app.Activity;

import java.util.UUID;

public class PoolPayCreateOrder {

    private final PoolPayInfo payInfo;
    private final String sdkUserId;
    private final String url;

    public PoolPayCreateOrder(PoolPayInfo payInfo, String sdkUserId, String url) {
        this.payInfo = payInfo;
        this.sdkUserId = sdkUserId;
        this.url = url;
    }

    /** Makes a query id for the order and reports it. */
    public void createOrder(Activity activity, PoolPayOrderListener listener) {
        String queryId = UUID.randomUUID().toString().replace("-", "");
        PoolSdkLog.logInfo("order " + queryId + " at " + url + " user=" + sdkUserId
                + " product=" + payInfo.getProductID() + " amount=" + payInfo.getAmount());
        listener.onCreateOrderSuccess(new PoolPayOrderInfo(queryId));
    }
}
