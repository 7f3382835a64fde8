// Stand-in for the aggregation framework's created order, which the host app provides; not part
// of this SDK.
package com.sybevio.app.sdk.framework;

public class PoolPayOrderInfo {

    private final String queryId;

    public PoolPayOrderInfo(String queryId) {
        this.queryId = queryId;
    }

    public String getQueryId() {
        return queryId;
    }
}
