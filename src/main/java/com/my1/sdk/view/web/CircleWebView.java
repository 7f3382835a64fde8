/*
 * A WebView whose drawing is clipped to a rounded rectangle that follows the scroll position, with
 * JavaScript and DOM storage turned on when it is built. onDraw rebuilds the clip from the current
 * scroll offset before every draw.
 */
package com.my1.sdk.view.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 圆角 WebView（支付页面用），开启 JavaScript 供页面调用 JSplugin
 */
public class CircleWebView extends WebView {

	/** 圆角半径（dp） */
	private static final float RADIUS = 10;

	private float radius;
	private Path path = new Path();
	private RectF rect = new RectF();

	public CircleWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init(Context context) {
		// The radius is converted from dp to pixels; 10 dp at density 2.0 gives 20 px.
		radius = RADIUS * context.getResources().getDisplayMetrics().density;
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 内容随滚动平移，裁剪区域跟着当前可见区域
		rect.set(getScrollX(), getScrollY(), getScrollX() + getWidth(), getScrollY() + getHeight());
		// The path is reset first, or each draw would add another rectangle to the same path.
		path.reset();
		path.addRoundRect(rect, radius, radius, Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
}
