/*
 * Shows the user agreement in a dialog that closes on an outside tap or a tap on its agreement
 * row. The text is the protocol string held by GameSDK when that is non-empty, and otherwise the
 * raw resource bundled with the app. Either way it is rendered as HTML into the content view.
 */
package com.my1.sdk.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.GameSDK;
import com.my1.sdk.utils.phone.AppUtil;
import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.view.BaseDialog;

public class AgreementDialog extends BaseDialog {

	 /**
	  * Kept for the resource-name lookups in subOnCreate, which resolve each layout, view and raw
	  * id through this context.
	  */
	 private Context context;
	
	public AgreementDialog(Context context) {
		super(context);
		this.context=context;
		setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
	}
    public AgreementDialog(Context context,int width,int height) {
		super(context,width,height);
		this.context=context;
		setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
	}
    public AgreementDialog(Context context,boolean isSetWidth) {
		super(context);
		this.context=context;
		setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
	}
	
	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(context,"my_agreement"));
		//设置标题颜色
		((TextView) findViewById(ResourceUtil.getId(context,"fy_dialog_terms_tv_title"))).setTextColor(Color.BLACK);
		//设置内容颜色
		TextView tv=(TextView) findViewById(ResourceUtil.getId(context,"fy_dialog_terms_tv_content"));
		tv.setTextColor(0xff777777);
		//填入内容
		String localTerms = AppUtil.getRaw(context, ResourceUtil.getRawId(context,"my_agreement"));
		String terms = GameSDK.getInstance().getProtocolStr();
		LinearLayout agree=(LinearLayout) findViewById(ResourceUtil.getId(context,"ll_agreement"));
		agree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		// TextUtils.isEmpty treats null and an empty string alike, so either one falls back to the
		// bundled text.
		if (!TextUtils.isEmpty(terms)) {
			Log.e("sss", terms);
			tv.setText(Html.fromHtml(terms));
		}else {
			tv.setText(Html.fromHtml(localTerms));
		}
	}
}
