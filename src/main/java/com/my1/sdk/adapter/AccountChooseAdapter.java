/*
 * Backs a list view of account name strings and marks one chosen row. itemOnclickCallBack records
 * the chosen position and asks the list to redraw, and getView then shows the check image only on
 * the row whose position equals that index.
 */
package com.my1.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.my1.sdk.utils.res.ResourceUtil;

import java.util.ArrayList;

public class AccountChooseAdapter extends BaseAdapter{
	
	private ArrayList<String> list = new ArrayList<String>();
	private Context context = null;
	private TextView fy_account;
	private ImageView fy_choose_img;
	/**
	 * Starts at -1, which matches no position, so no row is marked until itemOnclickCallBack is
	 * called.
	 */
	private int index = -1;
	
	
	/**
	 * Keeps the caller's list reference, so entries the caller later adds or removes show up after
	 * notifyDataSetChanged.
	 */
	public AccountChooseAdapter(Context context,ArrayList<String> list){
		this.list = list;
		this.context = context;
	}
	
	/**
	 * Sets the index and redraws before reading the list, so an out-of-range index still changes
	 * the selection and then throws from ArrayList.get.
	 */
	public String itemOnclickCallBack(int index){
		this.index = index;
		this.notifyDataSetChanged();
		return list.get(index);
	};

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
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String account_name = list.get(position);
		// A fresh row is inflated on every call, with the layout and view ids looked up by name
		// through ResourceUtil.
		convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "my_ly_account_item"), null);
		fy_account = (TextView) convertView.findViewById(ResourceUtil.getId(context, "fy_account"));
		fy_choose_img = (ImageView) convertView.findViewById(ResourceUtil.getId(context, "fy_choose_img"));
		fy_account.setText(account_name);
		if(index == position){
			fy_choose_img.setVisibility(View.VISIBLE);
		}else{
			fy_choose_img.setVisibility(View.GONE);
		}
		return convertView;
	}

	
}
