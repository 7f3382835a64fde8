// Stand-in for the aggregation framework's PoolProxy (the base of every channel), which the host
// app provides; not part of this SDK.
package com.sybevio.app.sdk.framework;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * The host creates the channel, hands it its listeners and forwards the game's calls and the
 * activity's lifecycle to it.
 */
public abstract class PoolProxy {

    protected PoolSdkCallBackListener callBackListener;
    protected PoolLoginListener loginListener;
    protected PoolLogoutListener logoutListener;
    protected PoolPayListener payListenter;
    protected PoolExitDialogListener exitDialogListener;
    /** The framework's user id, given by the host after its login check. */
    protected String sdkUserId;
    /** The custom string of the current login call. */
    protected String loginCustomString;

    public void setCallBackListener(PoolSdkCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public void setLoginListener(PoolLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setLogoutListener(PoolLogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public void setPayListenter(PoolPayListener payListenter) {
        this.payListenter = payListenter;
    }

    public void setExitDialogListener(PoolExitDialogListener exitDialogListener) {
        this.exitDialogListener = exitDialogListener;
    }

    public void setSdkUserId(String sdkUserId) {
        this.sdkUserId = sdkUserId;
    }

    /** A blank login info for the channel to fill. */
    protected PoolLoginInfo createLoginInfo() {
        return new PoolLoginInfo();
    }

    /** The framework's order server address. */
    protected String createPayCreateOrderUrl() {
        return "http://pool.example/pay/createOrder";
    }

    /** The base keeps no permission state; channels that ask for permissions override this. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Activity activity, Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onConfigurationChanged(Configuration config);

    public abstract void getChannelParams();

    public abstract void login(Activity activity, String custom);

    public abstract void pay(Activity activity, PoolPayInfo payInfo);

    public abstract void submitRoleData(Activity activity, PoolRoleInfo roleInfo);

    public abstract void logout(Activity activity);

    public abstract void switchAccount(Activity activity);

    public abstract void showExitDialog(Activity activity);

    public abstract boolean hasSwitchAccount();

    public abstract boolean hasExitDialog();

    public abstract boolean hasChannelCenter(Activity activity);

    public abstract void openChannelCenter(Activity activity);

    public abstract boolean hasLogout();
}
