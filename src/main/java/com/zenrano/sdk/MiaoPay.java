/*
 * Passes the game's payment calls to the shared MiaoSdk singleton, using the activity captured at
 * construction, and reports that it supports no extra method names.
 */
package com.zenrano.sdk;

import android.app.Activity;

import com.my2.sdk.IPay;
import com.my1.sdk.bean.PayParams;

public class MiaoPay implements IPay {
	private Activity context;

	public MiaoPay(Activity context) {
		this.context = context;
	}

	@Override
	public void pay(PayParams data) {
		MiaoSdk.getInstance().pay(context, data);
	}

	@Override
	public void payResultFromGame(int resultCode) {
		MiaoSdk.getInstance().payResultFromGame(resultCode);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return false;
	}
}
