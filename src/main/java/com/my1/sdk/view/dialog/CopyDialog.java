/*
 * Shows a label-and-value text and, on confirm, passes the value after its colon to
 * Phoneuitl.copyContent, then closes.
 */
package com.my1.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.my1.sdk.utils.phone.Phoneuitl;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.view.BaseDialog;

public class CopyDialog extends BaseDialog implements View.OnClickListener{
	private String mContent;
	private Button btn_confirm;
	private TextView tv_content;
	public CopyDialog(Context context,String content) {
		super(context,200,90);
		this.mContent=content;
	}
	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext,"my_dialog_copy"));
		init();
	}
	
	private void init() {
		btn_confirm=(Button) findViewById(ResourceUtil.getId(mContext,"btn_confirm"));
		tv_content=(TextView) findViewById(ResourceUtil.getId(mContext,"tv_content"));
		// The full text, label included, is shown; only the value part is copied.
		tv_content.setText(mContent);
		btn_confirm.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		if (id==ResourceUtil.getId(mContext, "btn_confirm")) {
			// mContent must contain a colon. split keeps the piece between the first and second
			// colon, so "QQ: 12345" yields "12345" after trim.
			String content=mContent.split(":")[1].trim();
			Phoneuitl.copyContent(mContext, content);
			dismiss();
		}
	}

}
