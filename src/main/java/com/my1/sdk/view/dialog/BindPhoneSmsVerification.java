/*
 * Second step of binding a phone: it shows the number, sends an SMS code on request, and submits
 * the bind once the code has been typed. Tapping get_sms_code starts the button countdown and
 * calls HttpUtil.getVerifyCode. SecurityCodeView then calls inputComplete, which posts the code
 * and number through HttpUtil.bindPhone. On a "0" reply the number and the password carried over
 * from BindPhone are saved through UserDao and the dialog closes. The back link reopens BindPhone
 * with the same password.
 */
package com.my1.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.bean.UserBean;
import com.my1.sdk.db.UserDao;
import com.my1.sdk.utils.http.HttpUtil;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.SecurityCodeView;
import com.my1.sdk.view.customwidget.CustomTimerButton;

import org.json.JSONObject;

/**
 * 绑定手机验证码
 */
public class BindPhoneSmsVerification extends BaseDialog implements
		View.OnClickListener, SecurityCodeView.InputCompleteListener {

	private Context mContext;
	// 内容块
	private String mPhoneNum;
	private String mSmsCode;
	private String mPassword;
	// 控件
	private TextView account;
	private CustomTimerButton getSmsCode;
	private SecurityCodeView security_code;
	private View layout_top;
	private TextView back;
	private TextView close;
	private TextView tvAgreement;

	// 请求接口回调
	NetHttpUtil.DataCallback<JSONObject> smsCodecallBack = new NetHttpUtil.DataCallback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject data) {
			String code = data.optString("code");
			String msg = data.optString("msg");
			if (code.equals("0")) {
				// 请求短信验证成功
				ToastUtil.showToast(mContext, "验证码发送成功，请注意查收！");

			} else {
				// A "20" reply shows no toast; any other non-zero code shows the server message.
				if ("20".equals(code)) {
				
				}else {
					ToastUtil.showToast(mContext, msg);
				}
			}
		}

		@Override
		public void callbackError(String error) {
			ToastUtil.showToast(mContext, "失败，原因：" + error);
		}
	};
	/**
	 * Like smsCodecallBack, this is created by a field initializer, which runs before the
	 * constructor body, so both callbacks exist before init wires any click.
	 */
	NetHttpUtil.DataCallback<JSONObject> bindPhoneCallBack = new NetHttpUtil.DataCallback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject data) {
			String code = data.optString("code");
			String msg = data.optString("msg");
			if (code.equals("0")) {
				// 手机绑定成功
				String username = data.optString("username");
				String cell = data.optString("cell");
				// The phone number, not the returned username, is stored as the account, together
				// with the password from the first step.
				UserBean ub=new UserBean(mPhoneNum, mPassword,1);
				new UserDao().addToDb(ub);
				ToastUtil.showToast(mContext, msg);
				dismiss();

			} else {
				ToastUtil.showToast(mContext, msg);

			}

		}

		@Override
		public void callbackError(String error) {
			// 手机绑定失败
			ToastUtil.showToast(mContext, "失败，原因：" + error);

		}
	};

	public BindPhoneSmsVerification(Context context) {
		super(context);
		mContext = context;
	}

	public BindPhoneSmsVerification(Context context, String phone,String password,
			String controller) {
		super(context);
		mContext = context;
		mPhoneNum = phone;
		mPassword=password;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext,
				"my_phone_sms_verification"));
		init();
	}

	private void init() {
		account = (TextView) findViewById(ResourceUtil.getId(mContext,
				"account"));
		// mPhoneNum is null when the one-argument constructor was used, since only the
		// four-argument one sets it.
		account.setText(mPhoneNum);
			getSmsCode = (CustomTimerButton) findViewById(ResourceUtil.getId(
					mContext, "get_sms_code"));
			layout_top = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
			back = (TextView) layout_top.findViewById(ResourceUtil.getId(
					mContext, "back"));
			
			close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
			close.setVisibility(View.INVISIBLE);
			tvAgreement = (TextView) findViewById(ResourceUtil.getId(mContext,
					"tv_agreement"));
			security_code = (SecurityCodeView) findViewById(ResourceUtil.getId(
					mContext, "security_code"));
			security_code.setInputCompleteListener(this);
				back.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						// Rebuilding BindPhone with mPassword lets the user change the number
						// without losing the password.
						new BindPhone(mContext,mPassword).show();
						dismiss();
						
					}
				});
			tvAgreement.setOnClickListener(this);
			getSmsCode.setOnClickListener(this);

		

	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
	    if (id == ResourceUtil.getId(mContext, "get_sms_code")) {
			// 点击获取短信验证码
			getSmsCode.startTimer();
			// The countdown was started just before this request, and neither callback stops it.
			HttpUtil.getVerifyCode(mContext, mPhoneNum, smsCodecallBack);
		}else if (id == ResourceUtil.getId(mContext, "tv_agreement")) {
			//点击协议 弹出协议
			
			new AgreementDialog(mContext,true).show();
		}
	}

	@Override
	public void deleteContent(boolean isDelete) {

	}

	@Override
	public void inputComplete(String code) {
		// 短信验证码输入完成时执行该方法
		mSmsCode = code;
		// Each completion sends its own bind request, and the reply is handled in
		// bindPhoneCallBack.
		HttpUtil.bindPhone(mContext, code, mPhoneNum, bindPhoneCallBack);

	}

}
