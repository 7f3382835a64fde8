/*
 * Implements every IMYSDKListener callback with an empty body. Callers can pass it as a listener
 * that ignores all results, or subclass it and override only the callbacks they need.
 */
package com.my2.sdk;

public class Default65SDKListener implements IMYSDKListener {

    @Override
    public void onInitResult(int code, String msg) {

    }

    @Override
    public void onLoginResult(int code, String msg) {

    }

    @Override
    public void onPayResult(int code, String msg) {


    }

    @Override
    public void onSwitchAccount(int code, String msg) {

    }

    @Override
    public void onLogoutResult(int code, String msg) {

    }

    @Override
    public void onExit(int code, String msg) {

    }

    @Override
    public void onAntiAddiction(int code, String msg) {

    }

    @Override
    public void onResult(int code, String msg) {

    }
}
