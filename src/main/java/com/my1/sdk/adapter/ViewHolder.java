/*
 * Package-private group of one TextView and two ImageView fields, with no methods.
 */
package com.my1.sdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView textView;
    ImageView icon;
    ImageView imageView;
}
