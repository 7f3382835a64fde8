/*
 * Does all its work in the constructor. It fills the layout's two text views, renders the
 * unattached view into a fixed-size bitmap, and writes it as "<user name>.png" in the public
 * Downloads directory. I/O failures while writing are logged rather than thrown.
 */
package com.my1.sdk.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.my1.sdk.utils.log.LogHelper;
import com.my1.sdk.utils.phone.AppUtil;
import com.my1.sdk.utils.res.ResourceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * 注册成功后把账号和密码画成一张图片（布局 my_ly_view_save_account_picture）保存下来，
 * 存在下载目录下，并通知相册扫描。map 中取 "mUserName" 和 "mPassword"。
 */
public class SaveAccountView {

	private static final String TAG = "SaveAccountView";
	/** 图片宽高（dp） */
	private static final int PICTURE_WIDTH = 300;
	private static final int PICTURE_HEIGHT = 150;

	private Context mContext;

	public SaveAccountView(Context context, Map<String, String> map) {
		mContext = context;
		// A missing key gives null, which string concatenation shows as "null" in both the labels
		// and the file name.
		String userName = map.get("mUserName");
		String password = map.get("mPassword");
		View view = LayoutInflater.from(context).inflate(
				ResourceUtil.getLayoutId(context, "my_ly_view_save_account_picture"), null);
		TextView tvAccount = (TextView) view.findViewById(ResourceUtil.getId(context, "fy_tv_account"));
		TextView tvPwd = (TextView) view.findViewById(ResourceUtil.getId(context, "fy_tv_pwd"));
		tvAccount.setText("账号：" + userName);
		tvPwd.setText("密码：" + password);
		saveBitmap(createBitmap(view), userName + ".png");
	}

	/**
	 * 按固定大小测量、布局后把视图画到位图上
	 */
	private Bitmap createBitmap(View view) {
		// At density 2 this gives a bitmap of 600 by 300 pixels.
		int width = (int) AppUtil.dpTopx(mContext, PICTURE_WIDTH);
		int height = (int) AppUtil.dpTopx(mContext, PICTURE_HEIGHT);
		// The view was inflated with no parent and never attached, so it has no size until it is
		// measured and laid out here. Skipping either step leaves it zero-sized.
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/**
	 * 以PNG保存到下载目录，成功后通知媒体库，让图片出现在相册里
	 */
	private void saveBitmap(Bitmap bitmap, String fileName) {
		File dir = new File(AppUtil.getDownsPath());
		if (!dir.exists()) {
			// The result of mkdirs is not checked, so a failure shows up as the IOException from
			// opening the file.
			dir.mkdirs();
		}
		// An existing file with the same name is overwritten, so saving the same account twice
		// leaves one picture.
		File file = new File(dir, fileName);
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			// The media scan is requested only after compress and flush have finished without an
			// exception.
			mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			LogHelper.d(TAG, "account picture saved: " + file.getAbsolutePath());
		} catch (IOException e) {
			LogHelper.e(TAG, "save account picture failed: " + e.getMessage());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
