/*
 * Shows a real-name verification dialog that takes a name and an ID number and submits them for
 * the user name given at construction. Submit sends both trimmed inputs through
 * HttpUtil.certification. onVerifyCallback handles the reply: code "1" shows the result and
 * birthday from the nested "other" JSON and closes the dialog, and any other code shows the server
 * msg. A request failure shows the error text and leaves the dialog open.
 */
package com.my1.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.my1.sdk.utils.http.HttpUtil;
import com.my1.sdk.utils.http.NetHttpUtil;
import com.my1.sdk.utils.log.LogHelper;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.utils.toast.ToastUtil;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.customwidget.CustomEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：实名认证页面
 */
public class Identity extends BaseDialog implements View.OnClickListener{

	private TextView btn_close;//关闭按钮
	private Button btn_submit;//提交按钮

	private CustomEditText et_id;
	private CustomEditText et_name;
	/**
	 * uName is the account the verification is sent for, and only the constructor sets it.
	 */
	private String uName,idCard,rName;
	private Context mContext;
	
	private String TAG = "Identity";

	
	public Identity(Context context,String uName) {
		super(context);
		mContext = context;
		this.uName = uName;
	}
	@Override
	protected void subOnCreate() {
		// Layout and view ids are looked up by name at run time through ResourceUtil, so these
		// names must exist in the host app's resources.
		setContentView(ResourceUtil.getLayoutId(mContext, "xy_identity"));
		init();
	}

	private void init() {
		et_name = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_name"));
		et_id  = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_id"));
		
		et_name.setHint("请输入真实姓名");
		et_name.setLineHide();
		et_name.setContentClole("#000000");
		et_name.hideDelete();
		et_name.hideHidstoryImageView();
		
		et_id.setTextViewBG("fy_input_pwd");
		et_id.setHint("请输入身份证号码");
		et_id.hidePromptGone();
		et_id.hideHidstoryImageView();
		et_id.setLineHide();
		et_id.setContentClole("#000000");
		et_id.setIcon(mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext, "fy_pwd")));
		et_id.hideDelete();
		
		btn_close = (TextView) findViewById(ResourceUtil.getId(mContext, "btn_close"));
		btn_submit = (Button)findViewById(ResourceUtil.getId(mContext, "btn_submit"));
		
		btn_close.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		
		if (id == ResourceUtil.getId(mContext, "btn_close")) {
			dismiss();
			
		}
		else if(id == ResourceUtil.getId(mContext, "btn_submit")){
			// The name and ID are not checked here, so empty strings are sent as they are and only
			// the server reply can reject them.
			HttpUtil.certification(mContext,uName, et_name.getContent().trim(), et_id.getContent().trim(), onVerifyCallback);
		}
		
	}
	
	NetHttpUtil.DataCallback<JSONObject> onVerifyCallback  = new NetHttpUtil.DataCallback<JSONObject>() {
		
		@Override
		public void callbackSuccess(JSONObject data) {
			String code = data.optString("code");
			String msg = data.optString("msg");
			String other = data.optString("other");
			String result = null;
			String birthday = null;
			
			// "other" holds a JSON string; if it is missing or not valid JSON, the exception is
			// caught and result and birthday stay null, so the success toast prints them as
			// "null".
			try {
				JSONObject json = new JSONObject(other);
				result = json.optString("result");
				// Only the part before the first space is kept, so a value like "1990-01-01
				// 00:00:00" becomes "1990-01-01".
				birthday = json.optString("birthday").split(" ")[0];
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			System.out.println("paramObject = " + data.toString());
			
			// This reply treats "1" as success, while the login replies treat "0" as success.
			if (code.equals("1")) {  
				ToastUtil.showToast(getContext(), "验证完成，"+result+", 生日："+birthday);
				dismiss();
			}
			else{
				ToastUtil.showToast(getContext(), msg);
			}
		}
		
		@Override
		public void callbackError(String error) {
			LogHelper.i(TAG, "身份验证失败!");
			ToastUtil.showToast(getContext(), "身份验证失败，"+error);
		}
	};
}
