/*
 * Shows a one-tap login for a single account. When no idfv is stored, it seeds one with the
 * current time, builds a random password and asks the server for a new account, then shows the
 * returned username. Otherwise it shows the account UserDao has flagged as last login. Tapping the
 * account opens a popup of stored accounts; OptionsAdapter posts select and delete messages back
 * through a Handler. The login button looks up the shown account's stored credentials and sends a
 * login request. On success the result goes to EventUtil.loginResult, and BindPhone may open.
 * mAccount, mPassword, mAccountFlag and mUb are shared and rewritten by each of these paths.
 */
package com.my1.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.my1.sdk.ConstantValue;
import com.my1.sdk.adapter.OptionsAdapter;
import com.my1.sdk.bean.UserBean;
import com.my1.sdk.db.UserDao;
import com.my1.sdk.utils.EventUtil;
import com.my1.sdk.utils.SDKTools;
import com.my2.sdk.utils.SharedPreferencesHelper;
import com.my1.sdk.utils.http.HttpUtil;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomImageButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickLogin extends BaseDialog implements View.OnClickListener, PopupWindow.OnDismissListener {

	private Context mContext;
	private TextView other_login, tv_account, back, close;
	private CustomImageButton login;
	private String mAccount,mPassword,mToken;
	/**
	 * mAccountFlag selects the account icon: 1 is a phone account, 2 a tourist account, and any
	 * other value a general account.
	 */
	private int mAccountFlag;
	private View layout_top;

	public QuickLogin(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext, "my_quick_login"));
		init();
	}


	@SuppressLint("NewApi")
	private void init() {
		tv_account = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_account"));
		layout_top = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
		back = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
		back.setVisibility(View.INVISIBLE);
		close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
		close.setVisibility(View.INVISIBLE);
		login = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "login"));
		other_login=(TextView) findViewById(ResourceUtil.getId(mContext, "other_login"));
		if (SharedPreferencesHelper.getInstance().getIdfv(mContext).isEmpty()) {
			// First-run path: the password comes from SDKTools.randomPassword(4) and is sent along
			// with idfa and idfv to create an account.
			mPassword = SDKTools.randomPassword(4);
			// idfa is read from the "deviceno" preferences under "deviceno_flag" and is "" if
			// never written.
			String idfa = mContext.getSharedPreferences("deviceno", Context.MODE_PRIVATE).getString("deviceno_flag", "");
			String idfv = System.currentTimeMillis() + "";
			SharedPreferencesHelper.getInstance().setIdfv(mContext, idfv);
			// The idfv sent is the value read back from storage after writing it.
			idfv = SharedPreferencesHelper.getInstance().getIdfv(mContext);
			HttpUtil.getAccount(mContext, mPassword, idfa, idfv, onGetAccountCallBack);
		}else{
			UserDao ud = new UserDao();
			// Loads the stored row whose _LAST_LOGIN_FLAG is "1".
			UserBean ub = ud.query("_LAST_LOGIN_FLAG", "1");
			mAccount= ub.userName;
			mPassword= ub.pwd;
			mAccountFlag=ub.accountFlag;
			tv_account.setText(mAccount);
			String iconName = "";
			if (mAccountFlag == 1) {
				iconName = "my_phone_account";
			} else if (mAccountFlag == 2) {
				iconName = "my_tourist_account";
			} else {
				iconName = "my_general_account";
			}

			// The left icon shows the account type; the right arrow reads "down" while the account
			// list is closed and "up" while it is open.
			tv_account.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, iconName)), null, mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "my_history_down")), null);
			

		}
		login.setClickListener(new CustomImageButton.CustomImageListener() {
			@Override
			public void setListener(View v) {
				// The button stays disabled until a login callback fires or the account turns out
				// to be empty, which blocks duplicate requests.
				login.setEnabled(false);
				mAccount = tv_account.getText().toString().trim();
				UserDao ud = new UserDao();
				if (!mAccount.isEmpty()) {
					mUb = ud.query("_USERNAME", mAccount);
					
					mPassword = mUb.pwd;
					mAccountFlag = mUb.accountFlag;
					// An 11-character all-digit name counts as a phone account, e.g.
					// "13800000000". For it, a stored value longer than 18 characters is sent as a
					// token with an empty password, e.g. a 32-character value. A shorter stored
					// value is sent as the password.
					if(mAccount.length()==11&&Pattern.compile("[0-9]*").matcher(mAccount).matches()){
						mToken = mUb.pwd;
						phoneLoginFlag = true;
						if (mUb.pwd.length()>18) {
							HttpUtil.login(mContext, mAccount,"",mToken, onLoginCallback);
						} else {
							HttpUtil.login(mContext, mAccount, mUb.pwd, "", onLoginCallback);
						}
						
					}else{
						// Non-phone accounts always log in with the stored password and an empty
						// token.
						phoneLoginFlag = false;
						HttpUtil.login(mContext, mAccount, mPassword, "", onLoginCallback);
					}
				} else {
					ToastUtil.showToast(mContext, "请选择账号");
					login.setEnabled(true);
				}
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HttpUtil.baseEven(mContext, ConstantValue.Even.closeeven_regist_meum_quick_login, null);
				dismiss();
			}

		});
		other_login.setOnClickListener(this);
		login.setOnClickListener(this);
		tv_account.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceUtil.getId(mContext, "other_login")) {
			new LoginSelect(mContext).show();
			dismiss();
		} else if (id == ResourceUtil.getId(mContext, "tv_account")) {
			mAccount = tv_account.getText().toString().trim();
			UserDao ud = new UserDao();
			if (!mAccount.isEmpty()) {
				mUb = ud.query("_USERNAME", mAccount);
				mAccountFlag = mUb.accountFlag;
			}
			String iconName = "";
			if (mAccountFlag == 1) {
				iconName = "my_phone_account";
			} else if (mAccountFlag == 2) {
				iconName = "my_tourist_account";
			} else {
				iconName = "my_general_account";
			}

			tv_account.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, iconName)), null, mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "my_history_up")), null);

			// The handler and popup are rebuilt on every tap, so the list reflects the current
			// database and the popup matches tv_account's current width.
			initWedget(mContext);
			popupWindwShowing();
		}
	}




	private OptionsAdapter optionsAdapter = null;
	private PopupWindow selectPopupWindow;
	private int pwidth;
	private ListView listView = null;
	private ArrayList<Map<String, String>> datas = new ArrayList<Map<String, String>>();
	private Handler handler;
	private UserBean mUb;
	private boolean phoneLoginFlag=false;

	private void initWedget(Context context) {
		handler = new Handler(new AccountCallBack());
		pwidth = tv_account.getWidth();
		initPopuWindow(context);
	}

	public void popupWindwShowing() {
		// The popup is anchored just below tv_account, raised by one pixel.
		selectPopupWindow.showAsDropDown(tv_account, 0, -1);
	}

	private void initPopuWindow(Context context) {

		initDatas();
		// The context must be an Activity, since it is cast to one to get a LayoutInflater and to
		// build the adapter.
		View loginwindow = ((Activity) context).getLayoutInflater().inflate(ResourceUtil.getLayoutId(context, "my_ly_options"), null);
		listView = (ListView) loginwindow.findViewById(ResourceUtil.getId(context, "list"));
		listView.setVerticalScrollBarEnabled(false);
		listView.setFastScrollEnabled(false);
		optionsAdapter = new OptionsAdapter((Activity) context, handler, datas);
		listView.setAdapter(optionsAdapter);
		int height = 300;
		// The popup is focusable and fixed at 300 px high. Outside touches together with the
		// background drawable let a tap outside the popup close it.
		selectPopupWindow = new PopupWindow(loginwindow, pwidth, height, true);
		selectPopupWindow.setOutsideTouchable(true);
		selectPopupWindow.setOnDismissListener(this);
		selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * what 1 selects the entry at selIndex; what 2 deletes the entry at delIndex. Both indexes
	 * refer to positions in datas.
	 */
	public class AccountCallBack implements Handler.Callback {
		@Override
		public boolean handleMessage(Message message) {

			Bundle data = message.getData();
			switch (message.what) {
				// 选中账号
				case 1:
					int selIndex = data.getInt("selIndex");
					String accountFlag = datas.get(selIndex).get("accountFlag");
					String iconName = "";
					if (accountFlag.equals("1")) {
						iconName = "my_phone_account";
					} else if(accountFlag.equals("2")){
						iconName = "my_tourist_account";
					}else{
						iconName = "my_general_account";
					}
					tv_account.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, iconName)), null, mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "my_history_up")), null);
					tv_account.setText(datas.get(selIndex).get("account"));
					popDismiss();
					break;
				// 删除账号
				case 2:
					int delIndex = data.getInt("delIndex");
					UserDao dao = new UserDao();
					String currentAccount = datas.get(delIndex).get("account");
					// The row is removed from the database and from datas before the adapter
					// refreshes, keeping the list and storage in step.
					dao.delete(currentAccount);
					datas.remove(delIndex);
					optionsAdapter.notifyDataSetChanged();
					if (tv_account.getText().toString().trim().equals(currentAccount)) {
						tv_account.setText("");
					}
					// When the last stored account is deleted, the popup closes and LoginSelect
					// replaces this dialog.
					if (datas.size() == 0) {
						popDismiss();
						new LoginSelect(mContext).show();
						dismiss();
					}
					break;

				default:
					break;
			}
			return false;
		}

	}

	/**
	 * Each stored user becomes a map with the keys accountFlag, account and pwd; the handler reads
	 * these keys back.
	 */
	private void initDatas() {
		datas.clear();
		// 先查询出用户的账号密码
		UserDao dao = new UserDao();
		List<UserBean> list = dao.queryList();
		for (UserBean userBean : list) {

			Map<String, String> map = new HashMap<String, String>();
			map.put("accountFlag", userBean.accountFlag+"");
			map.put("account", userBean.userName);
			map.put("pwd", userBean.pwd);
			datas.add(map);
		}

	}

	@SuppressLint("NewApi")
	public void popDismiss() {
		if (selectPopupWindow != null && selectPopupWindow.isShowing()) {

			mAccount = tv_account.getText().toString().trim();
			UserDao ud = new UserDao();
			if (!mAccount.isEmpty()) {
				mUb = ud.query("_USERNAME", mAccount);
				mAccountFlag = mUb.accountFlag;
			}

			String iconName = "";
			if (mAccountFlag == 1) {
				iconName = "my_phone_account";
			} else if (mAccountFlag == 2) {
				iconName = "my_tourist_account";
			}else {
				iconName = "my_general_account";
			}

			tv_account.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, iconName)), null, mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "my_history_up")), null);

			this.selectPopupWindow.dismiss();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onDismiss() {

		// If the label is empty, no lookup happens and the icon keeps the previous mAccountFlag.
		mAccount = tv_account.getText().toString().trim();
		UserDao ud = new UserDao();
		if (!mAccount.isEmpty()) {
			mUb = ud.query("_USERNAME", mAccount);
			mAccountFlag = mUb.accountFlag;
		}

		String iconName = "";
		if (mAccountFlag == 1) {
			iconName = "my_phone_account";
		} else if (mAccountFlag == 2) {
			iconName = "my_tourist_account";
		}else {
			iconName = "my_general_account";
		}

		tv_account.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, iconName)), null, mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "my_history_down")), null);

	}
	NetHttpUtil.DataCallback<JSONObject> onGetAccountCallBack = new NetHttpUtil.DataCallback<JSONObject>() {
		@Override
		public void callbackSuccess(JSONObject data) {
			String code = data.optString("code");
			String msg = data.optString("msg");
			// The username is stored before the code is checked, so mAccount changes even when
			// account creation fails.
			mAccount = data.optString("username").trim();
			if (code.equals("0")) {
				tv_account.setText(mAccount);

			} else {
				ToastUtil.showToast(mContext, msg);
			}
		}

		@Override
		public void callbackError(String error) {
			ToastUtil.showToast(mContext, "失败， " + error);
		}
	};

	NetHttpUtil.DataCallback<JSONObject> onLoginCallback = new NetHttpUtil.DataCallback<JSONObject>() {
		@SuppressLint("NewApi")
		@Override
		public void callbackSuccess(JSONObject data) {
			login.setEnabled(true);
			String code = data.optString("code");
			String msg = data.optString("msg");
			String bindPhone = "";
			// If "data" is missing, getJSONObject throws, and bindPhone stays "".
			try {
				bindPhone = data.getJSONObject("data").optString("PHONE_BIND");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (code.equals("0")) {
				// For a phone login, the stored value used as the token is what gets reported as
				// the password.
				if(phoneLoginFlag){
					mPassword=mToken;
					phoneLoginFlag = false;
				}
				// Any PHONE_BIND value other than "1", including "", opens BindPhone. Login still
				// completes and is reported with new_user "0".
				if(!bindPhone.equals("1")){
					new BindPhone(mContext,mPassword).show();
				}
				EventUtil.loginResult(mContext, mAccount, mPassword, mAccountFlag,data,"0");
				dismiss();
			} else {
				ToastUtil.showToast(mContext, msg);
			}
		}

		@Override
		public void callbackError(String error) {
			login.setEnabled(true);
			ToastUtil.showToast(mContext, "登录失败， 原因：" + error);
		}
	};

}
