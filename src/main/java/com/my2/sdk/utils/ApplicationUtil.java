/*
 * Returns a device identifier and caches it in SharedPreferencesHelper. On a cache miss it reads
 * the IMEI through the API the running Android version offers. It falls back to ANDROID_ID when
 * that id is empty or any step throws, and stores the result.
 */
package com.my2.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class ApplicationUtil {
	public static String getIMEI(Activity mContext) {
		String deviceno = SharedPreferencesHelper.getInstance().getEquimentIdfaORimei(mContext);
		if (TextUtils.isEmpty(deviceno)) {
			try {
				TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
				String deviceId = "";
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					deviceId = tm.getImei();
				} else{
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						deviceId = tm.getDeviceId(0);
					} else {
						deviceId = tm.getDeviceId();
					}

				}

				// A null id from the telephony calls throws here, so it also reaches the
				// ANDROID_ID fallback in the catch.
				if (deviceId.isEmpty()) {
					deviceId = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
				}
				SharedPreferencesHelper.getInstance().setEquimentIdfaORimei(mContext, deviceId);

				return deviceId;
			} catch (Exception e) {
				String deviceId = Settings.System.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
				SharedPreferencesHelper.getInstance().setEquimentIdfaORimei(mContext,deviceId);
				return deviceId;
			}
		} else {
			return deviceno;
		}
	}
}
