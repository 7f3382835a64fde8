/*
 * Shows the account phone number and hides the close button, leaving Back, which reopens
 * FindPassword. Tapping get_sms_code starts the button's countdown and requests a code for that
 * number. SecurityCodeView calls inputComplete once six characters are typed, and that sends the
 * number and code for checking. A "0" reply opens ResetPasswrod with the number and code and
 * dismisses this dialog, while any other reply shows the server message.
 */
package com.my1.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.utils.http.HttpUtil;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.SecurityCodeView;
import com.my1.sdk.view.customwidget.CustomTimerButton;

import org.json.JSONObject;

/**
 * 找回密码短信验证：发送验证码，输满六位后校验，通过后进入重置密码
 */
public class SmsVerification extends BaseDialog implements View.OnClickListener, SecurityCodeView.InputCompleteListener {

	private Context mContext;
	// 内容块
	private String mPhoneNum;
	/**
	 * Saved in inputComplete so that checkCodeCallBack can pass the same code on to ResetPasswrod.
	 */
	private String mSmsCode;
	// 控件
	private TextView account;
	private CustomTimerButton getSmsCode;
	private SecurityCodeView security_code;
	private View layout_top;
	private TextView back;
	private TextView close;

	/**
	 * @param phone FindPassword 中输入并确认存在的账号（手机号）
	 * @param tag 调用方的名称
	 */
	public SmsVerification(Context context, String phone, String tag) {
		super(context);
		mContext = context;
		mPhoneNum = phone;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "my_sms_verification"));
		init();
	}

	private void init() {
		account = (TextView) findViewById(ResourceUtil.getId(mContext, "account"));
		account.setText(mPhoneNum);
		getSmsCode = (CustomTimerButton) findViewById(ResourceUtil.getId(mContext, "get_sms_code"));
		layout_top = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
		back = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
		close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
		// INVISIBLE hides the close button but keeps its space in the top bar.
		close.setVisibility(View.INVISIBLE);
		security_code = (SecurityCodeView) findViewById(ResourceUtil.getId(mContext, "security_code"));
		security_code.setInputCompleteListener(this);
		// 返回到找回密码
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new FindPassword(mContext).show();
				dismiss();
			}
		});
		getSmsCode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The id is looked up by name on each click and compared with the clicked view's id.
		if (id == ResourceUtil.getId(mContext, "get_sms_code")) {
			// 点击获取短信验证码
			getSmsCode.startTimer();
			HttpUtil.getVerifyCode(mContext, mPhoneNum, smsCodecallBack);
		}
	}

	/**
	 * 六位输满后校验验证码，账号即手机号
	 */
	@Override
	public void inputComplete(String code) {
		mSmsCode = code;
		HttpUtil.phoneNumFindPwd(mContext, mPhoneNum, mPhoneNum, code, checkCodeCallBack);
	}

	@Override
	public void deleteContent(boolean isDelete) {
	}

	// 发送验证码回调
	NetHttpUtil.DataCallback<JSONObject> smsCodecallBack = new NetHttpUtil.DataCallback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject data) {
			String code = data.optString("code");
			String msg = data.optString("msg");
			// Code "0" shows a success toast, code "20" shows nothing, and any other code shows
			// the server's msg text. optString gives "" for a missing field, so a reply without a
			// code falls into the last branch.
			if (code.equals("0")) {
				ToastUtil.showToast(mContext, "验证码发送成功，请注意查收！");
			} else if ("20".equals(code)) {
			} else {
				ToastUtil.showToast(mContext, msg);
			}
		}

		@Override
		public void callbackError(String error) {
			ToastUtil.showToast(mContext, "失败，原因：" + error);
		}
	};

	// 校验验证码回调：通过后带着手机号和验证码进入重置密码
	NetHttpUtil.DataCallback<JSONObject> checkCodeCallBack = new NetHttpUtil.DataCallback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject data) {
			String code = data.optString("code");
			String msg = data.optString("msg");
			if (code.equals("0")) {
				new ResetPasswrod(mContext, mPhoneNum, mSmsCode).show();
				dismiss();
			} else {
				ToastUtil.showToast(mContext, msg);
			}
		}

		@Override
		public void callbackError(String error) {
			ToastUtil.showToast(mContext, "失败，原因：" + error);
		}
	};
}
