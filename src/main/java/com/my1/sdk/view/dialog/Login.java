/*
 * Shows the account-and-password login dialog and links it to the other dialogs in the login flow.
 * Pressing login trims both fields, rejects empty input, classifies the account as a phone number
 * or a plain account, and sends HttpUtil.login. onLoginCallback re-enables the button and, on code
 * "0", passes account, password, flag and reply to EventUtil.loginResult before closing. Back,
 * register and forgot-password each open another dialog and dismiss this one. The click handler
 * writes mAccount, mPwd and mAccountFlag and the callback reads them later, so they hold the
 * latest attempt.
 */
package com.my1.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.db.UserDao;
import com.my1.sdk.utils.EventUtil;
import com.my2.sdk.utils.SharedPreferencesHelper;
import com.my1.sdk.utils.http.HttpUtil;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomEditText;
import com.my1.sdk.view.customwidget.CustomImageButton;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class Login extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private CustomEditText etAccount, etPwd;
    private Button findPwd, register;
    private CustomImageButton login;
    private View layoutTop;
    private TextView close, back;

    private ImageView deleteAccount, deletePwd;

    private String mAccount, mPwd;
    /**
     * Account kind passed to EventUtil.loginResult: 1 for an 11-digit number and 3 otherwise,
     * while LoginSelect passes 2 for quick-registered accounts.
     */
    private int mAccountFlag;

    public Login(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "my_login"));
        init();
    }

    private void init() {
        etAccount = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
        etPwd = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_pwd"));

        // Each CustomEditText contains its own "delete_text" image, so the lookup is done inside
        // each field rather than on the whole dialog.
        deleteAccount = (ImageView) etAccount.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deletePwd = (ImageView) etPwd.findViewById(ResourceUtil.getId(mContext, "delete_text"));

        findPwd = (Button) findViewById(ResourceUtil.getId(mContext, "find_pwd"));
        layoutTop = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        back = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));

        close = (TextView) findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.INVISIBLE);

        etAccount.setIconText("账号：");
        etAccount.setHint("请输入账号");
        etPwd.setHint("请输入密码");
        etPwd.setIconText("密码：");


        register = (Button) findViewById(ResourceUtil.getId(mContext, "register"));
        login = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "login"));

        // A device id is stored only when none exists, using the current time in milliseconds, so
        // an id stored earlier is kept.
        if (SharedPreferencesHelper.getInstance().getIdfv(mContext).isEmpty()) {
            SharedPreferencesHelper.getInstance().setIdfv(mContext, "" + System.currentTimeMillis());
        }

        //设置登录按钮监听
        login.setClickListener(new CustomImageButton.CustomImageListener() {
            @Override
            @SuppressLint("NewApi")
            public void setListener(View v) {
                // Disabled until the login callback returns or the input is refused, to stop
                // repeated submits.
                login.setEnabled(false);
                mAccount = etAccount.getContent().trim();
                mPwd = etPwd.getContent().trim();

                // The button must be re-enabled here because no request is sent, so no callback
                // would re-enable it.
                if (mAccount.isEmpty() || mPwd.isEmpty()) {
                    ToastUtil.showToast(mContext, "账号或密码不能为空！");
                    login.setEnabled(true);
                    return;
                }

                new UserDao().query("_USERNAME", mAccount);

                // 11位纯数字视为手机号
                if (mAccount.length() == 11 && Pattern.compile("[0-9]*").matcher(mAccount).matches()) {
                    mAccountFlag = 1;
                } else {
                    mAccountFlag = 3;
                }

                HttpUtil.login(mContext, mAccount, mPwd, "", onLoginCallback);
            }
        });

        //设置删除账号监听
        deleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the field text is cleared; mAccount from an earlier attempt is left as it
                // was.
                etAccount.setContent("");


            }
        });

        //设置删除密码监听
        deletePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPwd.setContent("");
            }
        });

        //设置返回按钮监听
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LoginSelect(mContext).show();
                dismiss();
            }
        });

        register.setOnClickListener(this);

        login.setOnClickListener(this);

        findPwd.setOnClickListener(this);
    }


    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {

        // Only the register and forgot-password ids are handled here; the login button's action
        // runs through the CustomImageListener set in init.
        int id = view.getId();
        //点击注册跳转注册界面
        if (id == ResourceUtil.getId(mContext, "register")) {
            new Register(mContext).show();
            dismiss();
        }

            //点击忘记密码跳转找回密码界面
        else if (id == ResourceUtil.getId(mContext, "find_pwd")) {
            new FindPassword(mContext).show();
            dismiss();

        }

    }

    NetHttpUtil.DataCallback<JSONObject> onLoginCallback = new NetHttpUtil.DataCallback<JSONObject>() {

        @Override
        public void callbackSuccess(JSONObject data) {
            // Re-enabling comes before the code check so the user can retry after either success
            // or failure.
            login.setEnabled(true);
            String code = data.optString("code");
            String msg = data.optString("msg");

            if (code.equals("0")) {
                // Passes "0" as the last argument, where the quick-register login in LoginSelect
                // passes "1".
                EventUtil.loginResult(mContext, mAccount, mPwd, mAccountFlag, data, "0");
                dismiss();
            } else {
                ToastUtil.showToast(mContext, msg);
            }
        }

        @Override
        public void callbackError(String errorMsg) {
            login.setEnabled(true);
            ToastUtil.showToast(mContext, "登录失败， " + errorMsg);
        }
    };
}
