/*
 * Shows the first step of phone registration, where the user enters a mobile number. After local
 * checks, the dialog reports a step-two event and opens PhoneSmsVerification with that number and
 * TAG. Back returns to LoginSelect. In remind mode back is hidden and a close button leads to
 * QuickLogin instead.
 */
package com.my1.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.ConstantValue;
import com.my1.sdk.utils.http.HttpUtil;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomEditText;
import com.my1.sdk.view.customwidget.CustomImageButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneRegister extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private CustomEditText etAccount;
    private CustomImageButton nextStep;
    private String mAccount;
    private TextView close, back;
    /**
     * Passed to PhoneSmsVerification as its third argument when the next step opens.
     */
    public static String TAG = "PhoneRegister";
    /**
     * Only init reads this, so setRemindMode must be called before subOnCreate runs for the mode
     * to take effect.
     */
    private boolean remindMode = false;
    private View layout_top;

    public PhoneRegister(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "my_phone_register"));
        init();
    }

    private void init() {
        etAccount = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
        etAccount.setHint("请输入手机号码");
        etAccount.hideDelete();
        // The +86 label is shown as the field's icon text, and the typed number itself carries no
        // prefix.
        etAccount.setIconText("+86：");

        layout_top = (LinearLayout) findViewById(ResourceUtil.getId(mContext, "layout_top"));
        back = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
        close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));

        close.setVisibility(View.INVISIBLE);

        nextStep = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "next_step"));
        nextStep.setClickListener(new CustomImageButton.CustomImageListener() {

            @Override
            @SuppressLint("NewApi")
            public void setListener(View v) {
                mAccount = etAccount.getContent().trim();

                // The checks run in order and stop at the first failure: empty, then a length
                // other than 11, then non-digit characters. For example "1380000000a" passes the
                // length check and is rejected by the digit pattern.
                if (mAccount.isEmpty()) {
                    ToastUtil.showToast(mContext, "手机号不能为空!");
                    return;
                } else {
                    if (mAccount.length() != 11) {
                        ToastUtil.showToast(mContext, "请输入有效的手机号码！");
                        return;
                    } else {
                        // "[0-9]*" would also match an empty string, but the empty and length
                        // checks above already rule that out.
                        Pattern pattern = Pattern.compile("[0-9]*");
                        Matcher isNum = pattern.matcher(mAccount);
                        if (!isNum.matches()) {
                            ToastUtil.showToast(mContext, "请输入有效的手机号码！");
                            return;
                        }
                        // The step-two event is sent only after the number passes every check.
                        HttpUtil.baseEven(mContext, ConstantValue.Even.even_phone_regist_2step, null);
                        // 进入手机注册第二步短信验证
                        new PhoneSmsVerification(mContext, mAccount, TAG).show();
                        dismiss();
                    }
                }
            }
        });

        //返回按钮
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LoginSelect(mContext).show();
                dismiss();
            }
        });

        nextStep.setOnClickListener(this);

        //remindMode为true时隐藏返回按钮，显示关闭按钮，关闭后回到快速登录
        if (remindMode) {
            back.setVisibility(View.INVISIBLE);
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new QuickLogin(mContext).show();
                    dismiss();
                }
            });
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        v.getId();
    }

    public void setRemindMode(boolean mode) {
        remindMode = mode;
    }
}
