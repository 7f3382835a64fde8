/*
 * Backs the account drop-down: one inflated row per map in the caller's list, showing an icon
 * chosen from accountFlag and the account text. Taps reach the owner only through its Handler, as
 * Messages carrying the row position, so the adapter's own code changes neither the selection nor
 * the list.
 */
package com.my1.sdk.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.my1.sdk.utils.res.ResourceUtil;
import com.my1.sdk.view.dialog.DeleteNameDailog;

import java.util.ArrayList;
import java.util.Map;

/**
 * 账号下拉列表的行（布局 my_ly_item_option）：账号类型图标、账号、删除按钮。
 * 点击一行发送 what=1（"selIndex"），点击删除打开 DeleteNameDailog，确认后由它发送 what=2（"delIndex"）。
 * 每行的 map 中取 "account" 和 "accountFlag"（1 手机，2 游客，其它普通账号）。
 */
public class OptionsAdapter extends BaseAdapter {

	private ArrayList<Map<String, String>> list;
	private Activity activity;
	private Handler handler;

	/**
	 * Keeps the caller's list by reference; the caller removes deleted rows and calls
	 * notifyDataSetChanged.
	 */
	public OptionsAdapter(Activity activity, Handler handler, ArrayList<Map<String, String>> list) {
		this.activity = activity;
		this.handler = handler;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so ids do not stay stable once a row is deleted.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its three views are looked up once; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(activity, "my_ly_item_option"), null);
			holder.textView = convertView.findViewById(ResourceUtil.getId(activity, "item_text"));
			holder.icon = convertView.findViewById(ResourceUtil.getId(activity, "icon"));
			holder.imageView = convertView.findViewById(ResourceUtil.getId(activity, "delImage"));
			holder.imageView.setImageResource(ResourceUtil.getDrawableId(activity, "my_deleted"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Icon, text and both listeners are set on every bind, because a recycled row may now
		// stand for a different position.
		Map<String, String> item = list.get(position);
		String accountFlag = item.get("accountFlag");
		String iconName;
		// For example accountFlag "2" shows the tourist icon; a missing flag, or any value other
		// than "1" or "2", falls through to the general icon.
		if ("1".equals(accountFlag)) {
			iconName = "my_phone_account";
		} else if ("2".equals(accountFlag)) {
			iconName = "my_tourist_account";
		} else {
			iconName = "my_general_account";
		}
		holder.icon.setImageResource(ResourceUtil.getDrawableId(activity, iconName));
		holder.textView.setText(item.get("account"));

		// 选中账号
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putInt("selIndex", position);
				msg.setData(data);
				msg.what = 1;
				handler.sendMessage(msg);
			}
		});
		// 删除账号，确认框确认后发送 what=2
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DeleteNameDailog(activity, list, handler, position).show();
			}
		});
		return convertView;
	}
}
