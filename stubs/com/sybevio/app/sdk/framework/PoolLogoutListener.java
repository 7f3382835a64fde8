// Stand-in for the aggregation framework's logout listener, which the host app provides; not part
// of this SDK.
package com.sybevio.app.sdk.framework;

public interface PoolLogoutListener {
    void onLogoutSuccess();
}
