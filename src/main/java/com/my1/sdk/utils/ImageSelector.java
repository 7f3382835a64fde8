/*
 * Builds two-state drawables that show one image while a view is checked or pressed and another
 * otherwise, all through one private helper.
 */
package com.my1.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 按状态切换图片的Drawable
 */
public class ImageSelector {

    /**
     * 单选按钮：选中时checked，否则normal
     */
    public static Drawable radioSelectorDrawable(Context context, Drawable normal, Drawable checked) {
        return selector(android.R.attr.state_checked, normal, checked);
    }

    /**
     * 浮窗菜单按钮：按下时press，否则normal
     */
    public static Drawable floatButtonSelector(Context context, Drawable normal, Drawable press) {
        return selector(android.R.attr.state_pressed, normal, press);
    }

    /**
     * 由两张位图组成：按下时press，否则normal
     */
    public static Drawable newSelector(Context context, Bitmap normal, Bitmap press) {
        // The bitmaps are wrapped with the context's resources so they are scaled for the screen
        // density.
        return selector(android.R.attr.state_pressed,
                new BitmapDrawable(context.getResources(), normal),
                new BitmapDrawable(context.getResources(), press));
    }

    private static StateListDrawable selector(int state, Drawable normal, Drawable other) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first matching state set, so the specific state goes first
        // and the empty set, which matches anything, must come last.
        drawable.addState(new int[]{state}, other);
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
