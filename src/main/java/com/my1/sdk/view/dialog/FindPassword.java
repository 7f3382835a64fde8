/*
 * First step of password recovery: the user enters an account, which HttpUtil.checkIfAccount
 * checks when next_step is tapped. onCheckCallback picks the next screen from the reply code. "0"
 * opens SmsVerification for that account with TAG as its caller, and "-2" opens CustomerService
 * with the account. Any other code shows the server message while this dialog stays open. Back
 * returns to Login.
 */
package com.my1.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.utils.http.HttpUtil;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomEditText;
import com.my1.sdk.view.customwidget.CustomImageButton;

import org.json.JSONObject;

/**
 * 忘记密码
 * 
 */
public class FindPassword extends BaseDialog implements View.OnClickListener {

	public static String TAG = "FindPassword";
	private Context mContext;
	// 控件
	private CustomEditText etAccount;
	private CustomImageButton nextStep;
	private View layout_top;
	private TextView back;
	private TextView close;
	// 数据
	private String mAccount;

	public FindPassword(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "my_find_pwd"));
		init();
	}

	private void init() {
		etAccount = (CustomEditText) findViewById(ResourceUtil.getId(mContext,
				"et_account"));
		etAccount.setHint("请输入手机号码");
		etAccount.hideDelete();
		etAccount.hideIcon();
		layout_top=(LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
		back=(TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
		close=(TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
		close.setVisibility(View.INVISIBLE);
		nextStep = (CustomImageButton) findViewById(ResourceUtil.getId(mContext,
				"next_step"));
		nextStep.setClickListener(new CustomImageButton.CustomImageListener() {
			
			@Override
			@SuppressLint("NewApi")
			public void setListener(View v) {
				// Stored on each tap and read by onCheckCallback when the reply arrives, so the
				// next screen gets the account that was checked.
				mAccount = etAccount.getContent().trim();
				// trim() makes whitespace-only input count as empty, so no request is sent for it;
				// the hint asks for a phone number, but any non-blank text is sent.
				if (mAccount.isEmpty()) {
					ToastUtil.showToast(mContext, "账号不能为空!");
				} else {
					// onCheckCallback is declared below init but is created by a field initializer
					// at construction, so it is already set when this call runs.
					HttpUtil.checkIfAccount(mContext, mAccount,
							onCheckCallback);
				}
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				new Login(mContext).show();
				dismiss();
				
			}
		});
		nextStep.setOnClickListener(this);
		
	}

	// 检查当前账号是否存在请求回调
	NetHttpUtil.DataCallback<JSONObject> onCheckCallback = new NetHttpUtil.DataCallback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject data) {
			String code = data.optString("code");
			String msg = data.optString("msg");
			if (code.equals("0")) {
				// 账号存在
				new SmsVerification(mContext, mAccount, TAG).show();
				dismiss();
			} else if (code.equals("-2")) {
				// 联系客服
				new CustomerService(mContext, mAccount).show();
				dismiss();
			} else {
				ToastUtil.showToast(mContext, msg);

			}

		}

		@Override
		public void callbackError(String error) {
			// Request errors only show a toast, and the dialog stays open for another try.
			ToastUtil.showToast(mContext, "登录失败， " + error);
		}
	};

	@SuppressLint("NewApi") 
	@Override
	public void onClick(View v) {
		v.getId();
	}

}
