/*
 * Drives the SMS step of phone-number registration for the number passed in. Tapping the code
 * button starts the button's countdown and requests an SMS code. When SecurityCodeView reports a
 * complete entry, the entered code is sent as a register request. On success the response token is
 * reported through EventUtil as a login, and the dialog closes. The back link replaces this dialog
 * with PhoneRegister; the close link is hidden.
 */
package com.my1.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.ConstantValue;
import com.my1.sdk.utils.EventUtil;
import com.my2.sdk.utils.SharedPreferencesHelper;
import com.my1.sdk.utils.http.HttpUtil;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.SecurityCodeView;
import com.my1.sdk.view.customwidget.CustomTimerButton;

import org.json.JSONObject;

/**
 * 手机注册短信验证
 */

public class PhoneSmsVerification extends BaseDialog implements View.OnClickListener, SecurityCodeView.InputCompleteListener {
    private Context mContext;
    private TextView account, back, close, tvAgreement;
    private CustomTimerButton getSmsCode;
    private SecurityCodeView security_code;
    /**
     * mPasswork receives the token from a successful register response and is passed to
     * EventUtil.loginResult as the password.
     */
    private String mSmsCode, mPasswork, mPhoneNum;
    private View layout_top;
    public PhoneSmsVerification(Context context) {
        super(context);
        mContext = context;
    }
    /**
     * The phone number given here is shown in the account label and sent with both the SMS-code
     * and register requests.
     */
    public PhoneSmsVerification(Context context, String phoneNum, String tag) {
        super(context);
        mContext = context;
        mPhoneNum = phoneNum;
    }
    @Override
    protected void subOnCreate() {
        // The layout and view IDs are looked up by name at runtime, so init() can only run after
        // setContentView has inflated this layout.
        setContentView(ResourceUtil.getLayoutId(mContext, "my_phone_sms_verification"));
        init();
    }

    private void init() {
        account = (TextView) findViewById(ResourceUtil.getId(mContext, "account"));
        account.setText(mPhoneNum);
        getSmsCode = (CustomTimerButton) findViewById(ResourceUtil.getId(mContext, "get_sms_code"));
        layout_top = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        back = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
        close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
        // The close link is hidden, so back is the only visible way to leave the dialog without
        // registering.
        close.setVisibility(View.INVISIBLE);
        tvAgreement = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_agreement"));
        security_code = (SecurityCodeView) findViewById(ResourceUtil.getId(mContext, "security_code"));
        security_code.setInputCompleteListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // PhoneRegister is shown before this dialog is dismissed, so the user lands back
                // on number entry.
                new PhoneRegister(mContext).show();
                dismiss();
            }

        });
        tvAgreement.setOnClickListener(this);
        getSmsCode.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtil.getId(mContext, "get_sms_code")) {
            // The countdown starts before the request goes out, whatever the request's outcome.
            getSmsCode.startTimer();
            HttpUtil.baseEven(mContext, ConstantValue.Even.even_phone_regist_click_getCodeButton,null);
            HttpUtil.getVerifyCode(mContext, mPhoneNum, smsCodecallBack);
        } else if (id == ResourceUtil.getId(mContext, "tv_agreement")) {
            new AgreementDialog(mContext, true).show();
        }
    }

    @Override
    public void inputComplete(String code) {
        // A stored idfv is seeded with the current time in milliseconds when it is empty, so one
        // exists by the time the register request is made.
        if (SharedPreferencesHelper.getInstance().getIdfv(mContext).isEmpty()) {
            SharedPreferencesHelper.getInstance().setIdfv(mContext, System.currentTimeMillis() + "");
        }
        mSmsCode = code;
        // No submit button is involved; finishing the code entry is what sends the registration.
        HttpUtil.phoneNumberRregister(mContext, mPhoneNum, code, phoneRegisterCallBack);
    }

    @Override
    public void deleteContent(boolean isDelete) {
    }

    NetHttpUtil.DataCallback<JSONObject> smsCodecallBack = new NetHttpUtil.DataCallback<JSONObject>() {

        @Override
        public void callbackSuccess(JSONObject data) {

            String code = data.optString("code");
            String msg = data.optString("msg");
            // A code of "0" is success; any code other than "0" or "20" shows the server's msg as
            // a toast.
            if (code.equals("0")) {
                ToastUtil.showToast(mContext, "验证码发送成功，请注意查收！");
                HttpUtil.baseEven(mContext, ConstantValue.Even.even_phone_regist_codeSendSussec,null);
            } else if ("20".equals(code)) {
            }
            else {
                ToastUtil.showToast(mContext, msg);
            }

        }
        @Override
        public void callbackError(String error) {
            ToastUtil.showToast(mContext, "失败，原因：" + error);
        }
    };
    NetHttpUtil.DataCallback<JSONObject> phoneRegisterCallBack = new NetHttpUtil.DataCallback<JSONObject>() {

        @Override
        public void callbackSuccess(JSONObject data) {

            String code = data.optString("code");
            String msg = data.optString("msg");
            // On code "0", data.token becomes mPasswork. new_user is read with optInt, so a
            // missing field gives "0". With new_user 1, registerResult and then loginResult fire;
            // with 0, only loginResult fires.
            if (code.equals("0")) {
                mPasswork = data.optJSONObject("data").optString("token");
                String new_user=String.valueOf(data.optJSONObject("data").optInt("new_user"));
                if("1".equals(new_user))
                {
                    // 注册成功
                    EventUtil.registerResult(mContext, 1, mPhoneNum);
                }
                // 新注册的和已经注册过的都进入登录
                EventUtil.loginResult(mContext, mPhoneNum, mPasswork, 1,data,new_user);


                // The dialog closes only on success; on failure it stays open so the code can be
                // entered again.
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
