/*
 * Converts dp to pixels, reads raw text resources, gives the public Downloads path and exposes one
 * process-wide bitmap map keyed by file name.
 */
package com.my1.sdk.utils.phone;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class AppUtil {

    private static final HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    /**
     * dp转px，四舍五入
     */
    public static int dpTopx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 25dp at density 1.5 is 37.5, plus 0.5
        // gives 38.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 读取raw资源的文本(UTF-8)
     */
    public static String getRaw(Context context, int rawId) {
        byte[] bytes = FileUtil.readInputStream(context.getResources().openRawResource(rawId));
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * 系统下载目录
     */
    public static String getDownsPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /**
     * 图标位图缓存，按文件名存放
     */
    public static HashMap<String, Bitmap> getBitmapCache() {
        // Every caller gets the same map instance, so an entry added anywhere stays until some
        // caller removes it.
        return bitmapCache;
    }
}
