/*
 * Shows a system toast. Only two lengths exist, so seconds just picks one: 3 gives LENGTH_LONG,
 * and 2 or less gives LENGTH_SHORT.
 */
package com.my1.sdk.utils.toast;

import android.content.Context;
import android.widget.Toast;

public class CustomToast {

    /**
     * 显示文字提示；seconds大于2时用长提示(约3.5秒)，否则短提示(约2秒)
     */
    public static void showToast(Context context, String message, int seconds) {
        Toast.makeText(context, message, seconds > 2 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
