/*
 * Shows a spinning loader and a five-step countdown, then registers an account with no user input
 * and logs into it. A CountDownTimer drives the flow: each tick lowers count and updates the
 * label, and onFinish calls quickRegister. quickRegister sends a device id pair and a random
 * password to HttpUtil.getAccount. onGetAccountCallBack then either logs in with the issued
 * username and hands off to SaveAccountDialog, or falls back to LoginSelect. The change account
 * and close buttons cancel the timer and jump to LoginSelect before the countdown ends.
 */
package com.my1.sdk.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.my1.sdk.utils.EventUtil;
import com.my1.sdk.utils.SDKTools;
import com.my2.sdk.utils.SharedPreferencesHelper;
import com.my1.sdk.utils.http.HttpUtil;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QuickRegisterLogin extends BaseDialog implements View.OnClickListener {

	private Context mContext;

	private ImageView ivLoading;
	private TextView tvLoading;
	private Button changeAccount;
	private TextView back;
	private TextView close;
	private RotateAnimation mRotateAnimation;

	private CountDownTimer timer;
	/**
	 * Starts at 6 so the first onTick decrement shows 5 seconds; onFinish lowers it once more, but
	 * nothing reads it after that.
	 */
	private int count = 6;
	/**
	 * Set from the server's username in onGetAccountCallBack and read later by onLoginCallback.
	 * mPassword is set in quickRegister before the request, so both callbacks see the same
	 * credentials.
	 */
	private String mAccount;
	private String mPassword;

	public QuickRegisterLogin(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "my_quick_register_login"));
		init();
		// Runs five seconds in one-second steps. It starts after init so tvLoading and the buttons
		// exist before the first tick writes to them.
		timer = new CountDownTimer(5000, 1000) {
			@Override
			public void onTick(long l) {
				count--;
				tvLoading.setText(count + "秒后自动登录...");
			}
			@Override
			public void onFinish() {
				count--;
				// Once the request starts, close is hidden and change_account disabled: the answer
				// decides the next dialog.
				close.setVisibility(View.INVISIBLE);
				changeAccount.setEnabled(false);
				tvLoading.setText(" 登录中...");
				quickRegister();
			}
		};
		timer.start();
	}

	private void init() {
		ivLoading = (ImageView) findViewById(ResourceUtil.getId(mContext, "iv_loading"));
		mRotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setInterpolator(new LinearInterpolator());
		mRotateAnimation.setDuration(1000);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		ivLoading.startAnimation(mRotateAnimation);
		tvLoading = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_loading"));
		changeAccount = (Button) findViewById(ResourceUtil.getId(mContext, "change_account"));
		close = (TextView) findViewById(ResourceUtil.getId(mContext, "close"));
		back = (TextView) findViewById(ResourceUtil.getId(mContext, "back"));
		back.setVisibility(View.INVISIBLE);
		ivLoading.setOnClickListener(this);
		changeAccount.setOnClickListener(this);
		close.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The change account and close ids take the same path. Cancelling the timer first keeps
		// onFinish from starting a registration after the dialog has moved on. Other ids, such as
		// iv_loading, do nothing here.
		if (id == ResourceUtil.getId(mContext, "change_account")) {
			// 切换账号
			if (timer != null) {
				timer.cancel();
			}
			jumpToLoginSelect();
		} else if (id == ResourceUtil.getId(mContext, "close")) {
			if (timer != null) {
				timer.cancel();
			}
			jumpToLoginSelect();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Covers a dismiss that does not come from the buttons, so a pending countdown does not go
		// on to call quickRegister after the dialog is dismissed.
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * 快速注册
	 */
	private void quickRegister(){

		// 随机一个密码
		mPassword = SDKTools.randomPassword(4);

		SharedPreferences settings = mContext.getSharedPreferences("deviceno",
				Context.MODE_PRIVATE);
		String idfa = settings.getString("deviceno_flag", "");//这一步，如果取不出来 idfa的值就是空的字符串。
		Log.e("idfaaaa",idfa+"==");

		// The idfv is created once: when the stored value is empty, the current time in
		// milliseconds is stored as a string, and later calls reuse that stored value.
		if(SharedPreferencesHelper.getInstance().getIdfv(mContext).isEmpty()){
				SharedPreferencesHelper.getInstance().setIdfv(mContext, System.currentTimeMillis() + "");
		}

		String idfv = SharedPreferencesHelper.getInstance().getIdfv(mContext);

		HttpUtil.getQuickRegisterButtonClickEvent(mContext,null);
		// The random password goes with the request so the account the server issues is tied to
		// it; the answer arrives in onGetAccountCallBack.
		HttpUtil.getAccount(mContext, mPassword, idfa, idfv, onGetAccountCallBack);
	}

	// 接收响应数据
	NetHttpUtil.DataCallback<JSONObject> onGetAccountCallBack = new NetHttpUtil.DataCallback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject params) {
			// 返回成功，获取code、msg
			if(params == null){
				HttpUtil.sendQuickQuestMessage(mContext, "快速注册时返回信息为空", null);
				return;
			}
			String code = params.optString("code");
			String msg = params.optString("msg");
			// optString gives an empty string when username is absent, so trim() is called on a
			// String rather than on null.
			mAccount = params.optString("username").trim();
			if (code.equals("0")) {
				// code为0，正确返回
				EventUtil.registerResult(mContext,2,mAccount);
				Map<String ,String> map = new HashMap<>();
				map.put("mUserName",mAccount);
				map.put("mPassword",mPassword);

				// 根据code等于0，调取登陆接口
				HttpUtil.login(mContext, "" + mAccount, "" + mPassword, "", onLoginCallback);
				//显示保存账号面板
				new SaveAccountView(mContext,map);
				// This dialog is passed as the one to dismiss on confirm and is then dismissed
				// right away, so the save dialog is what stays on screen.
				new SaveAccountDialog(mContext,QuickRegisterLogin.this,map).show();
				QuickRegisterLogin.this.dismiss();
			} else {
				HttpUtil.sendQuickQuestMessage(mContext, "code不为空===" + params.toString(), null);
				ToastUtil.showToast(mContext, msg);
				// Any code other than "0" reports the raw response, shows the server msg and
				// returns the user to LoginSelect.
				jumpToLoginSelect();
			}
		}

		@Override
		public void callbackError(String msg) {
			HttpUtil.sendQuickQuestMessage(mContext, msg, null);
			ToastUtil.showToast(mContext, "失败， " + msg);
			jumpToLoginSelect();
		}
	};

	// 跳转页面--->账号选择页面 LoginSelect
	private void jumpToLoginSelect() {
		// LoginSelect is shown before this dialog is dismissed, so the next dialog is up before
		// this one goes away.
		new LoginSelect(mContext).show();
		dismiss();
	}

	// 登陆成功的接口API
	NetHttpUtil.DataCallback<JSONObject> onLoginCallback = new NetHttpUtil.DataCallback<JSONObject>() {
		@Override
		public void callbackSuccess(JSONObject params) {
			// 返回成功，获取CODE、MSG
			String code = params.optString("code");
			String msg = params.optString("msg");
			if (code.equals("0")) {
				// code==0，登录成功
				EventUtil.loginResult(mContext,""+mAccount,""+mPassword,2,params,"1");
			} else {
				ToastUtil.showToast(mContext, msg);
			}
		}

		@Override
		public void callbackError(String msg) {
			ToastUtil.showToast(mContext, "登录失败， " + msg);
		}
	};

}
