/*
 * Confirms a finished registration by showing the username from the map followed by a success
 * text. On confirm it closes itself together with the dialog passed in as loginSelect. The map
 * must hold mUserName, and onLoginCallback also reads mPassword; QuickRegisterLogin fills both.
 */
package com.my1.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.my1.sdk.utils.EventUtil;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.BaseDialog;

import java.util.Map;

import org.json.JSONObject;

/**
 * description ：注册和快速注册成功之后--->帐号密码存储界面
 */
public class SaveAccountDialog extends BaseDialog implements View.OnClickListener {

    // 控件
    private TextView account;
    private Button btn_confirm;

    // 参数
    private Context mContext;
	private Map map;
	private BaseDialog mLoginSelect;

    /**
     * loginSelect is the dialog to close along with this one when confirm is tapped or
     * onLoginCallback succeeds.
     */
    public SaveAccountDialog(Context context,BaseDialog loginSelect, Map<String,String> maps) {
        super(context, 200, 100);
        mContext = context;
        mLoginSelect = loginSelect;
        map = maps;
    }

    // 控件初始化
    public void init() {
        btn_confirm = (Button) findViewById(ResourceUtil.getId(mContext, "btn_confirm"));
        account = (TextView) findViewById(ResourceUtil.getId(mContext, "account"));
        // A missing mUserName key shows as "null" before the success text, since string
        // concatenation turns null into that word.
        account.setText(map.get("mUserName") + "登录成功");
        btn_confirm.setOnClickListener(this);

    }

	// 确定按钮
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceUtil.getId(mContext, "btn_confirm")) {
            dismiss();
            mLoginSelect.dismiss();
        }
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "my_dialog_save_account"));
        init();
    }

    // 注册登录成功之后的回调
	public interface ConfirmListener {
		void onConfirmResult();
	}

	/**
	 * Calls onConfirmResult at once when a listener is given. The listener is not stored, so later
	 * confirm taps do not call it.
	 */
	public void setConfirmListener(ConfirmListener confirmListener) {
		if (confirmListener != null) {
			confirmListener.onConfirmResult();
		}
	}

	NetHttpUtil.DataCallback<JSONObject> onLoginCallback = new NetHttpUtil.DataCallback<JSONObject>() {

		@Override
		public void callbackSuccess(JSONObject params) {
			// 返回成功，获取CODE、MSG
			String code = params.optString("code");
			String msg = params.optString("msg");
			if (code.equals("0")) {
				// code==0，登录成功
				EventUtil.loginResult(mContext,""+map.get("mUserName"),""+map.get("mPassword"),2,params,"1");
				dismiss();
				mLoginSelect.dismiss();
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
