/*
 * Shows the first choice in the registration flow: quick one-tap registration, phone registration,
 * or login with an existing account. Quick registration makes a password locally, reads two device
 * ids and asks the server for a new account through HttpUtil.getAccount. onGetAccountCallBack then
 * logs in with that account through onLoginCallback and shows SaveAccountDialog with both values.
 * The other buttons report an event where needed and replace this dialog with PhoneRegister, Login
 * or QuickLogin. mAccount and mPassword are shared by the two callbacks.
 */
package com.my1.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my1.sdk.ConstantValue;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能描述:注册方案选择
 */
public class LoginSelect extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private Button quickRegister, existAccount;
    private TextView close, back;
    private View layoutTop;
    private ImageView phoneRegister;
    private String mAccount, mPassword;
    private LoadingDialog mLoadingDialog;
    private ProgressBar mProgressBar;
    private RelativeLayout mRelative_layout;
    /**
     * Static, so one value holds the last quick-register click time for all instances of this
     * dialog.
     */
    private static long lastClickTime;

    public LoginSelect(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "my_login_select"));
        init();
    }

    private void init() {
        quickRegister = (Button) findViewById(ResourceUtil.getId(mContext, "quick_register"));
        phoneRegister = (ImageView) findViewById(ResourceUtil.getId(mContext, "phone_register"));
        existAccount = (Button) findViewById(ResourceUtil.getId(mContext, "exist_account"));
        layoutTop = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        back = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        mProgressBar = (ProgressBar) findViewById(ResourceUtil.getId(mContext, "prograss_bar"));

        mRelative_layout = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "relative_layout"));

        // A registration event request is sent every time the dialog is built, and its reply is
        // only logged.
        HttpUtil.getRegisterEvent(mContext, new NetHttpUtil.DataCallback<JSONObject>() {
            @Override
            public void callbackSuccess(JSONObject data) {
                Log.e("aaa","aaa");

            }

            @Override
            public void callbackError(String errorMsg) {
                Log.e("aaa","bbb"+errorMsg);
            }
        });


        UserDao ud = new UserDao();
        // Back is shown only when the local database has a user whose last-login flag is "1",
        // since back leads to QuickLogin.
        UserBean userBean = ud.query("_LAST_LOGIN_FLAG", "1");

        if (userBean == null) {
            back.setVisibility(View.INVISIBLE);
        } else {
            back.setVisibility(View.VISIBLE);
        }

        close = (TextView) findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.INVISIBLE);

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                //关闭按钮事件上传
                HttpUtil.baseEven(mContext, ConstantValue.Even.closeeven_regist_meum_three_icon, null);

                dismiss();
            }
        });


        quickRegister.setOnClickListener(this);
        phoneRegister.setOnClickListener(this);
        existAccount.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceUtil.getId(mContext, "quick_register")) {
            // The loading dialog is created here and dismissed in both branches of
            // onGetAccountCallBack. Only this path passes that callback to getAccount, so
            // mLoadingDialog is set before the callback uses it.
            mLoadingDialog = new LoadingDialog(mContext, "注册中...",
                    ResourceUtil.getDrawableId(mContext, "ic_dialog_loading"));
            mLoadingDialog.show();
            mProgressBar.setVisibility(View.INVISIBLE);
            // Stays disabled until onGetAccountCallBack re-enables it, which blocks a second
            // account request while one is pending.
            quickRegister.setEnabled(false);

            long clickTime = System.currentTimeMillis();
            // The password is made on the device and kept in mPassword for the login and the
            // save-account dialog that follow.
            mPassword = SDKTools.randomPassword(4);

            SharedPreferences preferences = mContext.getSharedPreferences("deviceno", Context.MODE_PRIVATE);
            // idfa is read from the "deviceno" preferences under "deviceno_flag" and is sent as an
            // empty string when nothing is stored.
            String idfa = preferences.getString("deviceno_flag", "");
            Log.e("idfaaaa",idfa+"==");
            // This uses the same fallback as Login: if no idfv is stored, the current time in
            // milliseconds is stored and then read back.
            if (SharedPreferencesHelper.getInstance().getIdfv(mContext).isEmpty()) {
                SharedPreferencesHelper.getInstance().setIdfv(mContext, "" + System.currentTimeMillis());
            }

            String idfv = SharedPreferencesHelper.getInstance().getIdfv(mContext);

            HttpUtil.getQuickRegisterButtonClickEvent(mContext, null);
            HttpUtil.getAccount(mContext, mPassword, idfa, idfv, onGetAccountCallBack);

            lastClickTime = clickTime;
        } else if (view.getId() == ResourceUtil.getId(mContext, "phone_register")) {
            // 点击手机注册上传
            HttpUtil.baseEven(mContext, ConstantValue.Even.even_phone_regist_1step, null);
            PhoneRegister phoneRegisterDialog = new PhoneRegister(mContext);
            // false leaves PhoneRegister showing its back button, because only a true value swaps
            // it for close.
            phoneRegisterDialog.setRemindMode(false);
            phoneRegisterDialog.show();
            dismiss();
        } else if (view.getId() == ResourceUtil.getId(mContext, "exist_account")) {
            new Login(mContext).show();
            dismiss();
        } else if (view.getId() == ResourceUtil.getId(mContext, "back")) {
            new QuickLogin(mContext).show();
            dismiss();
        }
    }

    NetHttpUtil.DataCallback<JSONObject> onGetAccountCallBack = new NetHttpUtil.DataCallback<JSONObject>() {

        @Override
        public void callbackSuccess(JSONObject data) {
            mLoadingDialog.dismiss();
            mProgressBar.setVisibility(View.INVISIBLE);
            quickRegister.setEnabled(true);

            // A null reply is reported to the server but shows nothing to the user, and the dialog
            // stays open with the button re-enabled.
            if (data == null) {
                HttpUtil.sendQuickQuestMessage(mContext, "快速注册时返回信息为空", null);
            } else {
                String code = data.optString("code");
                String msg = data.optString("msg");
                // The new username is stored before the code check so onLoginCallback can report
                // it later.
                mAccount = data.optString("username").trim();

                if (code.equals("0")) {
                    // 2 is the account kind for quick registration, the same flag that
                    // onLoginCallback passes to loginResult.
                    EventUtil.registerResult(mContext, 2, mAccount);

                    Map<String, String> map = new HashMap<>();
                    map.put("mUserName", mAccount);
                    map.put("mPassword", mPassword);

                    // The login is sent and the save dialog shown without waiting for the login
                    // reply, which onLoginCallback handles separately.
                    HttpUtil.login(mContext, mAccount + "", mPassword + "", "", onLoginCallback);
                    new SaveAccountView(mContext, map);
                    new SaveAccountDialog(mContext, LoginSelect.this, map).show();
                    dismiss();
                } else {
                    // Any code other than "0" sends the full reply to the server and shows msg to
                    // the user.
                    HttpUtil.sendQuickQuestMessage(mContext, "code不为空===" + data.toString(), null);
                    ToastUtil.showToast(mContext, msg);
                }
            }
        }

        @Override
        public void callbackError(String errorMsg) {
            mLoadingDialog.dismiss();
            mProgressBar.setVisibility(View.INVISIBLE);
            quickRegister.setEnabled(true);

            HttpUtil.sendQuickQuestMessage(mContext, errorMsg, null);
            ToastUtil.showToast(mContext, "失败， " + errorMsg);
        }
    };

    NetHttpUtil.DataCallback<JSONObject> onLoginCallback = new NetHttpUtil.DataCallback<JSONObject>() {

        @Override
        public void callbackSuccess(JSONObject data) {
            String code = data.optString("code");
            String msg = data.optString("msg");

            if (code.equals("0")) {
                // Success here only reports the result, and this callback closes no dialog.
                EventUtil.loginResult(mContext, mAccount + "", mPassword + "", 2, data, "1");
            } else {
                ToastUtil.showToast(mContext, msg);
            }
        }

        @Override
        public void callbackError(String errorMsg) {
            ToastUtil.showToast(mContext, "登录失败， " + errorMsg);
        }
    };
}
