/*
 * Sets a new password for an account identified by a phone number and an SMS code, both passed to
 * the three-argument constructor. The user types the password into a CustomEditText whose masking
 * follows an eye checkbox and whose strength is shown by PasswordStrongWidget. Confirm sends
 * HttpUtil.findPassword. confirmCallBack moves to Login on success or keeps the dialog open with
 * the server message otherwise. Back returns to FindPassword.
 */
package com.my1.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.utils.http.HttpUtil;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomEditText;
import com.my1.sdk.view.customwidget.PasswordStrongWidget;

import org.json.JSONObject;

/**
 * 重置密码页面
 *
 */
public class ResetPasswrod extends BaseDialog implements android.view.View.OnClickListener {
    private Context mContext;
	private String mPhoneNum; //手机号
	private String mSmsCode; //短信验证码

    private View layoutTop;
    private TextView back;
	private TextView close;
	private TextView tvPhoneNum;
	private CustomEditText etPwd;
	private PasswordStrongWidget pwdStrong;
	private Button confirm; //确定
	private EditText editText; //密码布局
	private CheckBox et_eye; //是否显示密码

	/**
	 * Leaves mPhoneNum and mSmsCode unset; only the three-argument constructor supplies the values
	 * that init shows and onClick sends.
	 */
	public ResetPasswrod(Context context) {
		super(context);
		mContext = context;
	}

	public ResetPasswrod(Context context,String phone,String smsCode) {
		super(context);
		this.mContext = context;
		this.mPhoneNum = phone;
		this.mSmsCode = smsCode;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "my_reset_password"));
		init();
	}
    private void init(){
		tvPhoneNum = (TextView) findViewById(ResourceUtil.getId(mContext, "phone_number"));
		tvPhoneNum.setText(mPhoneNum);
        layoutTop = (LinearLayout)findViewById(ResourceUtil.getId(mContext,"layout_top"));
        back = (TextView)layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        close = (TextView)findViewById(ResourceUtil.getId(mContext, "close"));
		close.setVisibility(View.INVISIBLE);
        // The password field reuses the et_account id from the layout. Its delete icon and label
        // icon are hidden, and only the eye checkbox is shown.
        etPwd = (CustomEditText)findViewById(ResourceUtil.getId(mContext,"et_account"));
		etPwd.setHint("请输入你的新密码");
		etPwd.hideDelete();
		etPwd.hideIcon();
		etPwd.showEyeCheckBox();
		pwdStrong = (PasswordStrongWidget) findViewById(ResourceUtil.getId(mContext,"pwd_strong"));
		confirm = (Button) findViewById(ResourceUtil.getId(mContext,"confirm"));
		// The inner EditText is taken directly so a TextWatcher can follow every keystroke.
		editText = (EditText)etPwd.findViewById(ResourceUtil.getId(mContext,"et_content"));
		et_eye = (CheckBox)etPwd.findViewById(ResourceUtil.getId(mContext,"et_eye"));
		etPwd.setContentToPwd(et_eye.isChecked());
		et_eye.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				etPwd.setContentToPwd(et_eye.isChecked());
			}
		});

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Strength is drawn only from six characters up, counted before trimming. "abc12"
				// leaves the widget as it is, and typing a sixth character passes the trimmed text
				// to setWidgetColor. Dropping back under six keeps the last state.
				if(etPwd.getContent().length() >= 6){
					pwdStrong.setWidgetColor(etPwd.getContent().trim());
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new FindPassword(mContext).show();
				dismiss();
			}
		});

		confirm.setOnClickListener(this);
    }

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(mContext, "confirm")) {
			String pwd = etPwd.getContent().trim();
			// Only emptiness is checked here; any non-empty password goes to the server, which
			// answers through code and msg.
			if (pwd.isEmpty()) {
				ToastUtil.showToast(mContext, "密码不能为空!");
				return;
			}
			// 发起重置密码网络请求
			HttpUtil.findPassword(mContext, mPhoneNum, mPhoneNum, pwd, mSmsCode, confirmCallBack);
		}
	}

	/**
	 * 重置回调
	 */
	NetHttpUtil.DataCallback<JSONObject> confirmCallBack = new NetHttpUtil.DataCallback<JSONObject>() {
		@Override
		public void callbackSuccess(JSONObject params) {
			String code = params.optString("code");
			String msg = params.optString("msg");
			System.out.println("params = " + params.toString());
			// Any code other than "0" counts as failure and leaves the dialog open for another
			// attempt.
			if ("0".equals(code)) {
				ToastUtil.showToast(mContext, "恭喜你，密码重置成功！");
				// 重置成功， 到登录界面
				new Login(mContext).show();
				dismiss();
			} else {
				ToastUtil.showToast(mContext, msg);
			}
		}

		@Override
		public void callbackError(String msg) {
			ToastUtil.showToast(mContext, "密码修改失败，原因: " + msg);
		}
	};
}
