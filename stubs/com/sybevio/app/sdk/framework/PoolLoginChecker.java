// Stand-in for the aggregation framework's login check (its server verifies the channel token),
// which the host app provides; not part of this SDK.
package com.sybevio.app.sdk.framework;

public class PoolLoginChecker {

    private final PoolLoginInfo loginInfo;
    private final PoolLoginListener listener;

    public PoolLoginChecker(PoolLoginInfo loginInfo, PoolLoginListener listener) {
        this.loginInfo = loginInfo;
        this.listener = listener;
    }

    /** Hands the login info to the listener as checked. */
    public void startCheck() {
        PoolSdkLog.logInfo("login check openId=" + loginInfo.getOpenId());
        listener.onLoginSuccess(loginInfo);
    }
}
