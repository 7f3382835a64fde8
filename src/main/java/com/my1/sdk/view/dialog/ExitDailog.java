/*
 * Confirm-exit dialog for the payment screen. Positive finishes the MYPayActivity given to it,
 * while negative only closes the dialog and leaves the payment screen open.
 */
package com.my1.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.view.BaseDialog;
import com.my1.sdk.view.web.MYPayActivity;

public class ExitDailog extends BaseDialog implements View.OnClickListener {

	/**
	 * The payment screen that the positive button finishes; it must be non-null for that branch.
	 */
	private MYPayActivity mPayActivity;
	private Context mContext;
	private Button positive;
	private Button negative;

	public ExitDailog(Context context,MYPayActivity payActivity) {
		super(context, 200, 100);
		mPayActivity=payActivity;
		mContext = context;
		// Outside taps are ignored, so a stray tap does not close it without a choice.
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext,
				"my_pay_exit"));
		init(mContext);
	}

	private void init(Context context) {
		positive = (Button) findViewById(ResourceUtil.getId(mContext,
				"positive"));
		negative = (Button) findViewById(ResourceUtil.getId(mContext,
				"negative"));
		positive.setOnClickListener(this);
		negative.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if (id == ResourceUtil.getId(mContext, "positive")) {
			// 点击退出
			mPayActivity.finish();

		} else if (id == ResourceUtil.getId(mContext, "negative")) {
			// 点击暂不退出
			dismiss();
		}
	}

}
