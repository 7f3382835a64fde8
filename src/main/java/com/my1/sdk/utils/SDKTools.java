/*
 * Small static helpers: reading a channel name from the installed APK's META-INF entry names, a
 * null-or-empty check, and random lower-case alphanumeric passwords.
 */
package com.my1.sdk.utils;

import android.content.Context;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SDKTools {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * 打包工具写入的渠道：APK里META-INF下以prefix开头的文件名，去掉prefix后的部分；没有时为"0"
     */
    public static String getLogicChannel(Context context, String prefix) {
        String key = "META-INF/" + prefix;
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return "0";
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // For example prefix "ch_" and an entry "META-INF/ch_abc" give "abc"; a bare
                // "META-INF/ch_" is skipped, and the first match in the archive's order wins.
                if (name.startsWith(key) && name.length() > key.length()) {
                    return name.substring(key.length());
                }
            }
        } catch (IOException e) {
            // 读不到安装包时按没有渠道处理
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "0";
    }

    public static boolean isNullOrEmpty(String str) {
        // Whitespace counts as content, so " " is not empty.
        return str == null || str.length() == 0;
    }

    /**
     * 由小写字母和数字组成的随机密码
     */
    public static String randomPassword(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each of the 36 characters is drawn uniformly and independently, so length 8 allows
            // 36^8 passwords; length 0 gives an empty string.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
