/*
 * Builds and shows an AlertDialog in one call and returns it, so the caller can dismiss it later.
 */
package com.my1.sdk.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressDialogUtil {

    /**
     * 提示对话框；icon为0时不显示图标，negativeText为null时只有确定按钮
     */
    public static AlertDialog showInfoDialog(Context context, String title, String message, int icon,
                                             DialogInterface.OnClickListener positiveListener, String positiveText,
                                             DialogInterface.OnClickListener negativeListener, String negativeText,
                                             boolean cancelable) {
        // With cancelable false, back presses and outside taps do not close the dialog; only a
        // button does.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setIcon(icon)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, positiveListener);
        // negativeListener is ignored whenever negativeText is null.
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
