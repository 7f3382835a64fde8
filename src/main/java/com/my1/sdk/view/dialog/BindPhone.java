/*
 * First step of binding a phone number: the user types a number behind a fixed +86 label. A valid
 * entry opens BindPhoneSmsVerification with that number and the password given at construction,
 * then closes this dialog. The next_time button closes the dialog without binding. Both buttons
 * reach onCustomImageClick through CustomImageButton listeners, and that method tells them apart
 * by resource id.
 */
package com.my1.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomEditText;
import com.my1.sdk.view.customwidget.CustomImageButton;

import java.util.regex.Pattern;

/**
 * 绑定手机号
 * 
 */
public class BindPhone extends BaseDialog implements View.OnClickListener {

	public static String TAG = "BindPhone";
	private Context mContext;
	
	// 控件
	private CustomEditText etAccount;
	private CustomImageButton nextStep;
	private CustomImageButton pass;
	private View layout_top;
	private TextView back;
	private TextView close;
	// 数据
	private String mAccount;
	/**
	 * Not read on this screen; it is only carried forward to the SMS step so the bound account can
	 * be saved with it.
	 */
	private String mPassword;

	public BindPhone(Context context,String password) {
		super(context);
		mContext = context;
		mPassword=password;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "my_bindphone"));
		init();
	}

	private void init() {
		etAccount = (CustomEditText) findViewById(ResourceUtil.getId(mContext,
				"et_account"));
		etAccount.setHint("请输入手机号码");
		etAccount.hideDelete();
		etAccount.setIconText("+86：");
		layout_top=(LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
		back=(TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
		back.setVisibility(View.INVISIBLE);
		close=(TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
		close.setVisibility(View.INVISIBLE);
		nextStep = (CustomImageButton) findViewById(ResourceUtil.getId(mContext,
				"next_step"));
		pass = (CustomImageButton) findViewById(ResourceUtil.getId(mContext,
				"next_time"));
		nextStep.setClickListener(new CustomImageButton.CustomImageListener() {
			
			@Override
			@SuppressLint("NewApi")
			public void setListener(View v) {
				onCustomImageClick(v);
			}
		});
		pass.setClickListener(new CustomImageButton.CustomImageListener() {
			
			@Override
			public void setListener(View v) {
				onCustomImageClick(v);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				new QuickLogin(getContext()).show();
				dismiss();
				
			}
		});
		nextStep.setOnClickListener(this);
	}
	private void onCustomImageClick(View v){
		// Both buttons share this handler, so the clicked view's id decides between going on to
		// bind and skipping.
		if (v.getId() == ResourceUtil.getId(mContext, "next_step")) {
			mAccount = etAccount.getContent().trim();
			// Empty is checked first so a blank field gets its own message; trim() means input of
			// spaces alone also counts as empty.
			if (mAccount.isEmpty()) {
				ToastUtil.showToast(mContext, "手机号不能为空!");
			} else {
				// Valid means exactly 11 characters, all digits, since matches() must cover the
				// whole string: 13800138000 passes, while 1380013800 (10 digits) and 1380013800a
				// fail.
				if (mAccount.length()==11&&Pattern.compile("[0-9]*").matcher(mAccount).matches()) {
					new BindPhoneSmsVerification(mContext,mAccount,mPassword,TAG).show();
					dismiss();

				}else {
					ToastUtil.showToast(mContext, "请输入有效的手机号码！");
				}


			}

		} else if (v.getId() == ResourceUtil.getId(mContext, "next_time")) {			
			dismiss();
			
		}
	}
	
	@SuppressLint("NewApi") 
	@Override
	public void onClick(View v) {
		v.getId();
	}

}
