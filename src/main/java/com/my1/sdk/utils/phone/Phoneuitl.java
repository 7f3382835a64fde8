/*
 * Reads device identifiers, network addresses, build fields, screen size and orientation, app
 * version, local time and the clipboard, and scales file bitmaps to screen density. getIMEI,
 * getIpAddress and getLocalMacAddress return ANDROID_ID or an empty string when they catch an
 * exception, instead of throwing. Each method reads system state again on every call, and nothing
 * is cached.
 */
package com.my1.sdk.utils.phone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

/**
 * 设备、屏幕、应用版本等信息
 */
public class Phoneuitl {

    /**
     * IMEI，读不到(为空、无权限等)时用ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String deviceId;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The call depends on API level: getImei from 26, getDeviceId(0) for the first slot
            // from 23, and the no-argument getDeviceId before that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceId = tm.getImei();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                deviceId = tm.getDeviceId(0);
            } else {
                deviceId = tm.getDeviceId();
            }
            // A null id throws NullPointerException here, and the catch below turns that into the
            // same ANDROID_ID fallback used for an empty id.
            if (deviceId.isEmpty()) {
                deviceId = getAndroidId(context);
            }
        } catch (Exception e) {
            // A missing phone-state permission raises SecurityException, which also ends up here.
            deviceId = getAndroidId(context);
        }
        return deviceId;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 本机第一个非回环的IPv4地址，没有时为""
     */
    public static String getIpAddress(Context context) {
        try {
            // Interfaces and addresses are walked in the order the system lists them, and IPv6
            // addresses are skipped, so a device with only IPv6 addresses gets "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * WiFi的MAC地址(Android 6起系统只返回02:00:00:00:00:00)，读不到时为""
     */
    @SuppressLint("HardwareIds")
    public static String getLocalMacAddress(Context context) {
        try {
            // A null service or null connection info throws, and the catch turns that into an
            // empty string.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getCpuModel() {
        return Build.HARDWARE;
    }

    /**
     * 屏幕的实际分辨率，宽x高
     */
    public static String getDisplayScreenResolution(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics measures the whole display including system bars, so the result can be
        // larger than getWpixels and getHpixels, which use the app's resource metrics.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static int getWpixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHpixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 当前屏幕方向：竖屏ActivityInfo.SCREEN_ORIENTATION_PORTRAIT，横屏SCREEN_ORIENTATION_LANDSCAPE
     */
    public static int getScreenFlag(Activity activity) {
        // A square size counts as portrait. For example, 1080 wide by 2340 high gives PORTRAIT,
        // and 2340 by 1080 gives LANDSCAPE.
        return getHpixels(activity) >= getWpixels(activity) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * 适配屏幕的位图：type为1时位图来自文件(按xhdpi设计)，按屏幕密度缩放；
     * 其他(来自drawable资源，解码时已按密度缩放)原样返回
     */
    public static Bitmap bitmapAdaptive(Context context, Bitmap bitmap, int type) {
        if (type != 1) {
            return bitmap;
        }
        // The scale is screen dpi over 320. At 480 dpi it is 1.5, so a 100x60 file bitmap becomes
        // 150x90, and at 240 dpi it becomes 75x45.
        float scale = context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_XHIGH;
        // Math.max keeps each side at least one pixel. A 1-pixel side scaled by 0.375 at 120 dpi
        // would round to 0, and createScaledBitmap rejects zero sizes.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A missing package gives "" here and 0 from getVersionCode.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static String getCurrentTime() {
        // Formats the current moment in the device's default time zone. A new formatter on each
        // call means no instance is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copyContent(Context context, String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the fixed text "content", and the new clip replaces whatever was on
        // the clipboard.
        cm.setPrimaryClip(ClipData.newPlainText("content", content));
    }
}
