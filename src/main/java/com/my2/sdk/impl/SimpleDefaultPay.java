package com.my2.sdk.impl;

import android.util.Log;

import com.my1.sdk.bean.PayParams;
import com.my2.sdk.IPay;
import com.my2.sdk.MYSDK;

/**
 * The pay plugin MYPay uses when none is configured: no payment can be made, so every order is
 * reported failed.
 */
public class SimpleDefaultPay implements IPay {

    @Override
    public void pay(PayParams params) {
        Log.w("my", "no pay plugin configured, pay fails");
        // 11: pay failed, with the order id
        MYSDK.getInstance().onPayResult(11, params.getOrderID());
    }

    @Override
    public void payResultFromGame(int resultCode) {
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return false;
    }
}
