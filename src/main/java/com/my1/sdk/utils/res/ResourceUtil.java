/*
 * Resolves resource ids by name and type through Resources.getIdentifier, which lets callers refer
 * to layouts, views, drawables, styles and raw files by string name instead of R fields.
 */
package com.my1.sdk.utils.res;

import android.content.Context;

/**
 * 按名称查找应用包里的资源id，找不到时为0
 */
public class ResourceUtil {

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getRawId(Context context, String name) {
        return getIdentifier(context, name, "raw");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // The package name comes from the context, so every lookup searches the host app's own
        // package.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
