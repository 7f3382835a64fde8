// Stand-in for Reyun's Tracking SDK (ad attribution), which the game bundles; not part of this SDK.
package com.reyun.tracking.sdk;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

/** Logs what it is told. */
public class Tracking {

    private static final String TAG = "Tracking";
    private static String deviceId = "";

    public static void setDebugMode(boolean debug) {
        Log.d(TAG, "setDebugMode " + debug);
    }

    /** Makes the device id getDeviceId reports. */
    public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
        deviceId = UUID.randomUUID().toString();
        Log.d(TAG, "init appKey=" + appKey + " channelId=" + channelId + " deviceId=" + deviceId);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.d(TAG, "register " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        Log.d(TAG, "login " + accountId);
    }

    public static void setOrder(String orderId, String currencyType, float amount) {
        Log.d(TAG, "order " + orderId + " " + amount + " " + currencyType);
    }

    /** "" before init. */
    public static String getDeviceId() {
        return deviceId;
    }

    public static void exitSdk() {
        Log.d(TAG, "exit");
    }
}
