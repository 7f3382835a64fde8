/*
 * Shows Android toasts in four styles. The first is a plain message passed to CustomToast. The
 * second is a short system toast near the top of the screen. The last three build a custom view
 * anchored at the top centre: the passport toast builds its view in code, and the login and other
 * toasts inflate a layout resource looked up by name and fill in its message text.
 */
package com.my1.sdk.utils.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import com.my1.sdk.utils.phone.AppUtil;
import com.my1.sdk.utils.phone.Phoneuitl;
import com.my1.sdk.utils.res.ResourceUtil;

public class ToastUtil {
	
	private static final String TAG = "ToastUtil";

	public static void showToast(Context context, String message) {
		CustomToast.showToast(context, message, 5);
	}
	
	public static void showTopToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		// The y offset of 20 is in pixels and pushes the toast down from the top edge.
		toast.setGravity(Gravity.TOP, 0, 20);
		toast.show();
	}

	public static void showPassportToast(Activity context, String userName){
		Toast toast = new Toast(context);
		// Children of the FrameLayout stack. The text is as wide as the screen width from
		// Phoneuitl and centred, so it draws over the image area instead of beside it.
		FrameLayout view = new FrameLayout(context);

		FrameLayout.LayoutParams framParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dpTopx(context,45));
		view.setLayoutParams(framParams);
		
		FrameLayout.LayoutParams ivParam = new FrameLayout.LayoutParams(
				AppUtil.dpTopx(context, 80),AppUtil.dpTopx(context, 45));
		ivParam.gravity = Gravity.CENTER_VERTICAL;
		// These margins are raw pixels, while the view sizes above are converted from dp.
		ivParam.bottomMargin = 10;
		ivParam.topMargin = 10;
		ivParam.leftMargin = 10;
		ivParam.rightMargin = 5;
		ImageView iv = new ImageView(context);
		iv.setScaleType(ScaleType.FIT_XY);
		view.addView(iv, ivParam);
		
		TextView tv = new TextView(context);
		tv.setSingleLine();
		tv.setTextSize(14);
		tv.setTextColor(Color.WHITE);
		// The text is the user name followed by a fixed welcome suffix.
		tv.setText(userName + ",欢迎您回来！");
		tv.setGravity(Gravity.CENTER);
		FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(
				Phoneuitl.getWpixels(context), ViewGroup.LayoutParams.MATCH_PARENT);
		tvParams.gravity = Gravity.CENTER;
		view.addView(tv, tvParams);
		
		toast.setView(view);
		toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(5);
		toast.show();
	}

	public static void showLoginToast(Context context, String message) {
		Toast toast = new Toast(context);
		// The layout and its tv_message view are resolved by name at runtime. The cast assumes
		// tv_message is a TextView.
		View view = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId(context,"my_login_toast"), null);
		TextView tv_message = (TextView) view.findViewById(ResourceUtil.getId(
				context, "tv_message"));
		tv_message.setText(message + "，欢迎进入游戏！");
		toast.setView(view);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(5);
		toast.show();
	}
	
	/**
	 * Uses the same layout as showLoginToast, but shows the message unchanged and with the long
	 * duration.
	 */
	public static void otherToast(Context context, String message) {
		Toast toast = new Toast(context);
		View view = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId(context,"my_login_toast"), null);
		TextView tv_message = (TextView) view.findViewById(ResourceUtil.getId(
				context, "tv_message"));
		tv_message.setText(message );
		toast.setView(view);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

}
