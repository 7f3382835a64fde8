/*
 * Returns a device identifier, choosing the telephony call that fits the running Android level and
 * falling back to ANDROID_ID.
 */
package com.zenrano.sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class MiaoUtil {
    public static String getIMEI(Context mContext) {
        String deviceId="";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // API 26 and up use getImei, 23 to 25 read slot 0, and older levels use getDeviceId.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                deviceId = telephonyManager.getImei();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                deviceId = telephonyManager.getDeviceId(0);
            } else {
                deviceId = telephonyManager.getDeviceId();
            }
            // A null deviceId makes isEmpty throw, which lands in the catch and takes the same
            // ANDROID_ID fallback as an empty one; permission errors do too.
            if (deviceId.isEmpty()) {
                deviceId = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            deviceId = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }
}
