/*
 * Represents one screen. The subclass builds showView in init, which the constructor runs, and
 * reports an id. Because it extends Observable, a screen can notify its observers with the id of a
 * screen to switch to.
 */
package com.my1.sdk.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.my1.sdk.utils.res.ResourceUtil;

import java.util.Observable;

public abstract class BaseView extends Observable implements View.OnClickListener {
	protected Context context;
	protected ViewGroup showView;

	public BaseView(Context context) {
		this.context = context;
		// init runs before subclass field initialisers, so fields assigned at their declaration
		// are still unset inside init.
		init();
	}

	/**
	 * 界面初始化方法
	 * 
	 */
	protected abstract void init();

	/**
	 * @return 界面标识
	 */
	public abstract int getId();

	protected void setListener(View[] arrays) {
		if (null != arrays) {
			// Every element must be non-null, because each one gets this view as its click
			// listener.
			for (int i = 0, length = arrays.length; i < length; i++)
				arrays[i].setOnClickListener(this);
		}
	}

	public View getView() {
		// Only an existing layout is replaced with match-parent RelativeLayout params. A view with
		// no params is returned as it is.
		if (showView.getLayoutParams() != null) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			showView.setLayoutParams(params);
		}
		return showView;
	}

	/**
	 * 更改界面切换监听
	 * 
	 * @param targetId
	 */
	public void changeListener(int targetId) {
		super.setChanged();
		super.notifyObservers(targetId);
	}

	public View findViewById(int id) {
		return showView.findViewById(id);
	}

	public View findViewByName(String resName) {
		int id=ResourceUtil.getId(context, resName);
		return showView.findViewById(id);
	}
}
