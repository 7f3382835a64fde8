/*
 * A plain WebView that turns on JavaScript and DOM storage when it is inflated from layout XML
 * through the (Context, AttributeSet) constructor.
 */
package com.my1.sdk.view.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 账号中心页面用的 WebView，开启 JavaScript 供页面调用 JSplugin
 */
public class MyWebView extends WebView {

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
	}
}
