/*
 * Lets the user choose a username and password, registers them with HttpUtil.regist and, on
 * success, logs in with the same pair. The register button is disabled while a request is in
 * flight. It is re-enabled on each path back to the user: empty input, a register failure, or any
 * login answer. onRegisterCallback chains into onLoginCallback, which reports the result and
 * closes the dialog on success. Back returns to Login, and tapping the agreement text opens
 * AgreementDialog.
 */
package com.my1.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.utils.EventUtil;
import com.my1.sdk.utils.http.HttpUtil;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomEditText;
import com.my1.sdk.view.customwidget.CustomImageButton;

import org.json.JSONObject;

public class Register extends BaseDialog implements View.OnClickListener {

	private Context mContext;

	private View layoutTop;
	private TextView back;
	private TextView close;

	private CheckBox cbPassword; //是否显示密码
	private CustomImageButton registerLogin; //注册
	private CustomEditText etAccount; //帐户
	private CustomEditText etPwd; //密码
	private ImageView deleteAccount; //清空帐户
	private ImageView deletePwd; //清空密码
	private TextView agreement;	//注册协议

	/**
	 * Kept from the button press so the login after registration uses exactly what was registered.
	 */
	private String mAccount; //账户
	private String mPwd; //密码

	public Register(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "my_register"));
		init();
	}

	private void init() {
		// back is looked up inside layout_top, while close is hidden and gets no listener.
		layoutTop = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
		back = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
		close = (TextView) findViewById(ResourceUtil.getId(mContext, "close"));
		close.setVisibility(View.INVISIBLE);
		etAccount = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
		etPwd = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_pwd"));
		// Both fields use the same delete_text id, so each clear icon is found within its own
		// field rather than from the dialog root.
		deleteAccount = (ImageView) etAccount.findViewById(ResourceUtil.getId(mContext, "delete_text"));
		deletePwd = (ImageView) etPwd.findViewById(ResourceUtil.getId(mContext, "delete_text"));
		etAccount.setIconText("账号:");
		etAccount.setHint("请输入用户名");
		etPwd.setHint("请输入密码");
		etPwd.setIconText("密码:");
		etPwd.showEyeCheckBox();
		registerLogin = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "register_login"));
		agreement = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_agreement"));
		agreement.setText(Html.fromHtml("我已阅读并同意游戏"+"<font color=\"#ff0000\">用户协议</font>"));
		cbPassword = (CheckBox) etPwd.findViewById(ResourceUtil.getId(mContext, "et_eye"));
		// Masking follows the checkbox state at start and again on each click below.
		etPwd.setContentToPwd(cbPassword.isChecked());

		cbPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etPwd.setContentToPwd(cbPassword.isChecked());
			}
		});

		registerLogin.setClickListener(new CustomImageButton.CustomImageListener() {
			@SuppressLint("NewApi")
			@Override
			public void setListener(View v) {
				// Disabled before reading input so a quick second tap does not send a second
				// regist request; each later outcome turns it back on.
				registerLogin.setEnabled(false);
				// Both values are trimmed, so input of only spaces counts as empty: "  " becomes
				// "" and triggers the toast.
				mAccount = etAccount.getContent().trim();
				mPwd = etPwd.getContent().trim();
				if (!mAccount.isEmpty() && !mPwd.isEmpty()) {
					// 获取用户输入的账户、密码之后，根据其调取注册接口
					HttpUtil.regist(mContext, mAccount, mPwd, onRegisterCallback);
				} else {
					ToastUtil.showToast(mContext, "账号或者密码不能为空！");
					registerLogin.setEnabled(true);
				}
			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 返回键
				new Login(mContext).show(); // 登录页面
				dismiss(); //消除当前页面
			}
		});

		deleteAccount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etAccount.setContent("");
			}
		});
		deletePwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etPwd.setContent("");
			}
		});

		agreement.setOnClickListener(this);
		// onClick below acts only on the tv_agreement id; the register action itself runs through
		// the custom listener above.
		registerLogin.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(mContext, "tv_agreement")) {
			// 协议
			new AgreementDialog(mContext, true).show();
		}
	}

	//**********************************************************************************************
	NetHttpUtil.DataCallback<JSONObject> onRegisterCallback = new NetHttpUtil.DataCallback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject params) {
			// 返回成功，获取code、msg
			String code = params.optString("code");
			String msg = params.optString("msg");
			if (code.equals("0")) {
				// Reports event type 0 here, while the login that follows reports 3.
				EventUtil.registerResult(mContext,0,mAccount);
				// 注册成功后，用账号和密码调用登录接口
				HttpUtil.login(mContext,mAccount,mPwd,"",onLoginCallback);
			} else {
				ToastUtil.showToast(mContext, msg);
				registerLogin.setEnabled(true);
			}
		}

		@Override
		public void callbackError(String msg) {
			registerLogin.setEnabled(true);
			ToastUtil.showToast(mContext, "注册失败： " + "原因：" + msg);
		}
	};

	NetHttpUtil.DataCallback<JSONObject> onLoginCallback = new NetHttpUtil.DataCallback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject params) {

			// Re-enabled first so the button works again whatever the login code turns out to be.
			registerLogin.setEnabled(true);

			// 返回成功，获取CODE、MSG
			String code = params.optString("code");
			String msg = params.optString("msg");
			if (code.equals("0")) {
				// code==0，登录成功
				EventUtil.loginResult(mContext,mAccount,mPwd,3,params,"1");
				// Only a successful login closes the dialog; other codes leave it open with the
				// typed values for another try.
				dismiss();
			} else {
				ToastUtil.showToast(mContext, msg);
			}
		}

		@Override
		public void callbackError(String msg) {
			registerLogin.setEnabled(true);
			ToastUtil.showToast(mContext, "登录失败，原因：" + msg);
		}
	};
}
