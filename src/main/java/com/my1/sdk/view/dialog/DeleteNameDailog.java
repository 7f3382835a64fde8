/*
 * Asks the user to confirm removing one saved account from a list held by the caller. The account
 * name shown comes from the list entry at the given position. Confirming does not change the list
 * itself. It posts a message to the caller's handler with what = 2 and the index under "delIndex",
 * then closes.
 */
package com.my1.sdk.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.view.BaseDialog;

import java.util.ArrayList;
import java.util.Map;

public class DeleteNameDailog extends BaseDialog implements View.OnClickListener {

	private Context mContext;
	private TextView delete;
	private Button positive;
	private Button negative;
	private Handler mHandler;
	private int mPosition;
	private ArrayList<Map<String,String>> mList;

	public DeleteNameDailog(Context context,
			ArrayList<Map<String, String>> list, Handler handler, int position) {
		super(context, 280, 150);
		mContext = context;
		mHandler = handler;
		mPosition = position;
		mList = list;
		// Outside taps do not close it, so a stray tap cannot end the dialog without a choice.
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected void subOnCreate() {
		setContentView(ResourceUtil.getLayoutId(mContext,
				"my_dialog_delete_name"));
		init(mContext);
	}

	private void init(Context context) {
		delete = (TextView) findViewById(ResourceUtil.getId(mContext,
				"delete"));
		positive = (Button) findViewById(ResourceUtil.getId(mContext,
				"positive"));
		negative = (Button) findViewById(ResourceUtil.getId(mContext,
				"negative"));
		// Without a list the label keeps its layout text; with one, mPosition must be a valid
		// index into it.
		if (mList != null) {
			delete.setText(mList.get(mPosition).get("account"));
		}
		
		delete.setOnClickListener(this);
		positive.setOnClickListener(this);
		negative.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		int id=v.getId();
		if (id == ResourceUtil.getId(mContext, "positive")) {
			// 立即删除按钮
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("delIndex", mPosition);
			msg.setData(bundle);
			msg.what = 2;
			mHandler.sendMessage(msg);
			dismiss();

		} else if (id == ResourceUtil.getId(mContext, "negative")) {
			// 点击暂不删除
			dismiss();
		}
	}

}
