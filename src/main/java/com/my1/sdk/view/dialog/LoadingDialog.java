/*
 * Shows a dialog that cannot be cancelled. Its views are looked up in onCreate, so the text and
 * image given to the constructor are applied only when the dialog is first shown. The image then
 * spins once per second until the dialog goes away.
 */
package com.my1.sdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.my1.sdk.utils.res.ResourceUtil;

/**
 * 加载中对话框：旋转的图片加一行提示文字（布局 dialog_loading，样式 LoadingDialog）
 */
public class LoadingDialog extends Dialog {

	private Context mContext;
	private String mText;
	private int mDrawableId;
	private ImageView ivLoading;
	private TextView tvLoading;

	/**
	 * @param text 提示文字
	 * @param drawableId 旋转的图片
	 */
	public LoadingDialog(Context context, String text, int drawableId) {
		super(context, ResourceUtil.getStyleId(context, "LoadingDialog"));
		mContext = context;
		mText = text;
		mDrawableId = drawableId;
		// 加载期间不可取消
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutId(mContext, "dialog_loading"));
		ivLoading = (ImageView) findViewById(ResourceUtil.getId(mContext, "iv_loading"));
		tvLoading = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_loading"));
		ivLoading.setImageResource(mDrawableId);
		tvLoading.setText(mText);
		// The pivot is at 0.5 of the view's own width and height, so the image spins about its
		// centre. Linear interpolation keeps the speed constant through each 1000 ms turn.
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(1000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		ivLoading.startAnimation(rotateAnimation);
	}
}
