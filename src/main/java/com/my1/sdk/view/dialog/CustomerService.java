/*
 * Customer-service dialog that greets the player by account and offers a button to phone the
 * support number taken from ConfigMessage. The button shows the configured text as it is, while
 * the dialled number is the part after its colon. Back reopens FindPassword and closes this
 * dialog, and close is hidden.
 */
package com.my1.sdk.view.dialog;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.bean.ConfigMessage;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomImageButton;

/**
 * 客服专线
 * 
 */

public class CustomerService extends BaseDialog implements View.OnClickListener {

	private Context mContext;
	private CustomImageButton callCustomer;
	/**
	 * Number to dial, parsed once in init from the configured phone text.
	 */
	private String mPhoneNum;
	private String mAccount;
	private TextView back;
	private TextView close;
	private View layoutTop;
	private TextView account;


	public CustomerService(Context context) {
		super(context);
		mContext = context;

	}

	/**
	 * Used when the account is known, so the greeting can name it.
	 */
	public CustomerService(Context context, String account) {
		super(context);
		mAccount = account;
		mContext = context;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext,
				"my_customer_service"));
		init();
	}

	private void init() {
		layoutTop=(LinearLayout) findViewById(ResourceUtil.getId(mContext,
				"layout_top"));
		back=(TextView) layoutTop.findViewById(ResourceUtil.getId(mContext,
				"back"));
		close=(TextView) findViewById(ResourceUtil.getId(mContext,
				"close"));
		close.setVisibility(View.INVISIBLE);
		account=(TextView) findViewById(ResourceUtil.getId(mContext,
				"account"));
		account.setText("尊敬的玩家："+mAccount+"，您好");
		callCustomer = (CustomImageButton) findViewById(ResourceUtil.getId(
				mContext, "call_customer"));
		callCustomer.setText(ConfigMessage.getInstance().phone);
		// The configured text must contain a colon. split keeps what lies between the first and
		// second colon, so "Hotline: 400 123" dials "400 123".
		mPhoneNum = ConfigMessage.getInstance().phone.toString().split(":")[1]
				.trim();
		callCustomer.setClickListener(new CustomImageButton.CustomImageListener() {

			@Override
			public void setListener(View v) {

				// ACTION_CALL dials at once and needs the CALL_PHONE permission; without it the
				// dialler opens with the number.
				Intent intent = new Intent(mContext.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE)
						== PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:"
						+ mPhoneNum));
				mContext.startActivity(intent);

			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Back leads to FindPassword, which is the screen that opens this one on a "-2"
				// account check.
				new FindPassword(mContext).show();
				dismiss();
				
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

}
