/*
 * The top-level SDK calls a game makes: setup with SDKParams, login, switching, logout, payment,
 * exit, extra role data, float window visibility and anti-addiction. Some calls take the current
 * Activity, while switchLogin, exit and the float window methods take none.
 */
package com.my2.sdk;

import android.app.Activity;

import com.my1.sdk.bean.PayParams;

public interface ISDK2 {
    public void initSDK(Activity mContext, SDKParams sdkParams);

    public void login(Activity mContext);

    public void switchLogin();

    public void logout(Activity mContext);

    public void pay(Activity mContext, PayParams params);

    public void exit();

    public void submitExtraData(UserExtraData extraData);

    public void showSdkFloatWindow();

    public void hideSdkFloatWindow();

    public void onAntiAddiction();
}
