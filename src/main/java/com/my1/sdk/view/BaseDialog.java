/*
 * Base class for SDK dialogs that a touch outside cannot close. The window size is kept in dp,
 * chosen from the orientation, given by the caller or set to full screen, and applied in pixels
 * when the dialog is created. Subclasses build their content in subOnCreate.
 */
package com.my1.sdk.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.my1.sdk.GameSDK;
import com.my1.sdk.utils.phone.Phoneuitl;
import com.my1.sdk.utils.res.ResourceUtil;

public abstract class BaseDialog extends Dialog implements
		DialogInterface.OnDismissListener, DialogInterface.OnKeyListener {

	/** 自定义窗口宽度 */
	private int mWidth;
	/** 自定义窗口高度 */
	private int mHeight;
	/** 上下文 */
	public Context mContext;
	/** 窗口是否全屏 */
	private boolean mFullScreen = false;

	/** 构造函数 */
	@SuppressLint("NewApi")
	public BaseDialog(Context context) {
		super(context, ResourceUtil.getStyleId(context, "xy_dialog_theme"));
		setCanceledOnTouchOutside(false);
		mContext = context;
		setCancelable(false);
		//不同模式下的窗口大小
		int w = Phoneuitl.getWpixels(context);
		int h = Phoneuitl.getHpixels(context);
		// Sizes are in dp. In portrait the width is 330 and the height is (int)(330*0.618) = 203
		// plus 55, giving 258, on screens 451–499 px wide and 801–899 px high; otherwise it is 203
		// plus 80, giving 283. In landscape the size is 356 by 260.
		if(GameSDK.getInstance().getOrientation()==ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
			
			if((450<w&&w<500)&&(h>800&&h<900)){
				mWidth = 330;
				mHeight = (int) (mWidth*0.618)+55;
			}else{
				mWidth = 330;
				mHeight = (int) (mWidth*0.618)+80;
			}
		}else{
			mWidth = 356;
			mHeight = 260;
		}
	}

	/** 构造函数 */
	public BaseDialog(Context context, int width, int height) {
		super(context, ResourceUtil.getStyleId(context, "xy_dialog_theme"));
		setCanceledOnTouchOutside(false);
		mContext = context;
		// Unlike the first constructor, this one leaves the dialog cancelable by the back key.
		mWidth = width;
		mHeight = height;
	}

	/**
	 * 构造函数
	 * 
	 * @param context 上下文
	 * @param fullScreen 是否全屏
	 */
	public BaseDialog(Context context, boolean fullScreen) {
		super(context, ResourceUtil.getStyleId(context,
				"xy_fullscreen_dialog_theme"));
		setCanceledOnTouchOutside(false);
		mContext = context;
		mFullScreen = fullScreen;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before the size is applied, so the subclass sets its content first.
		subOnCreate();
		// 根据密度 大小 加载窗口
		WindowManager.LayoutParams params = getWindow().getAttributes();
		float density = mContext.getResources().getDisplayMetrics().density;
		if (mFullScreen) {
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
		} else {
			// dp is converted to pixels by density, so 330 at density 2.0 becomes 660 px,
			// truncated toward zero.
			params.width = (int) (mWidth * density);
			params.height = (int) (mHeight * density);
		}
		// The dialog listens to itself, and subclasses override onDismiss and onKey to react.
		this.setOnDismissListener(this);
		this.setOnKeyListener(this);
	}

	@Override
	public void show() {
		super.show();
	}

	/** 抽象方法，在onCreate中执行，用于初始化窗口 */
	protected abstract void subOnCreate();

	protected void setDismiss() {
		dismiss();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returning false lets the dialog's default key handling continue.
		return false;
	}

}
