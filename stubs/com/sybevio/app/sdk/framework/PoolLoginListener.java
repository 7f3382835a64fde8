// Stand-in for the aggregation framework's login listener, which the host app provides; not part
// of this SDK.
package com.sybevio.app.sdk.framework;

public interface PoolLoginListener {
    void onLoginSuccess(PoolLoginInfo loginInfo);

    void onLoginFailed(String msg);
}
