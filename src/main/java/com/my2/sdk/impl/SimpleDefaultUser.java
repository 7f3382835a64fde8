package com.my2.sdk.impl;

import android.util.Log;

import com.my2.sdk.MYSDK;
import com.my2.sdk.MYUserAdapter;

/**
 * The user plugin MYUser uses when none is configured: there is no account system, so login
 * fails, while logout and exit go through at once.
 */
public class SimpleDefaultUser extends MYUserAdapter {
    private static final String MSG = "no user plugin configured";

    @Override
    public void login() {
        Log.w("my", MSG + ", login fails");
        // 5: login failed
        MYSDK.getInstance().onLoginResult(5, MSG);
    }

    @Override
    public void loginCustom(String token) {
        login();
    }

    @Override
    public void logout() {
        // 8: logout succeeded
        MYSDK.getInstance().onLogoutResult(8, "logout sucess");
    }

    @Override
    public void exit() {
        // 42: exit
        MYSDK.getInstance().onExit(42, "exit");
    }
}
