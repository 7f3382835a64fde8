/*
 * Lays out the shared page frame and leaves the content to subclasses through abstract hooks.
 * Every protected view field is already bound, and the left top button already forwards to
 * leftClick, before the first hook runs. The visibility helpers use GONE, so a hidden bar gives up
 * its space in the layout.
 */
package com.my1.sdk.view.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.my1.sdk.utils.res.ResourceUtil;

/**
 * 网页界面的基类（布局 my_ly_activity_base）：顶部栏、内容区 ll_content、底部栏 rg_base_bottom。
 * onCreate 依次调用 loadViewLayout、findViewById、setListener、processLogic。
 */
public abstract class BaseActivity extends Activity {

	/** 顶部栏 */
	protected RelativeLayout rl_base_topBar;
	/** 顶部左边按钮，点击调用 leftClick */
	protected Button btn_nav_top_left;
	/** 顶部中间区域 */
	protected LinearLayout ll_top_middle;
	/** 顶部右边按钮 */
	protected Button btn_nav_top_right;
	/** 内容区 */
	protected FrameLayout ll_content;
	/** 底部栏 */
	protected RadioGroup rg_base_bottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window feature requests
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceUtil.getLayoutId(this, "my_ly_activity_base"));
		rl_base_topBar = (RelativeLayout) findViewById(ResourceUtil.getId(this, "rl_base_topBar"));
		btn_nav_top_left = (Button) findViewById(ResourceUtil.getId(this, "btn_nav_top_left"));
		ll_top_middle = (LinearLayout) findViewById(ResourceUtil.getId(this, "ll_top_middle"));
		btn_nav_top_right = (Button) findViewById(ResourceUtil.getId(this, "btn_nav_top_right"));
		ll_content = (FrameLayout) findViewById(ResourceUtil.getId(this, "ll_content"));
		rg_base_bottom = (RadioGroup) findViewById(ResourceUtil.getId(this, "rg_base_bottom"));
		btn_nav_top_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leftClick();
			}
		});
		// The order matters to subclasses: content is loaded before views are looked up, and
		// listeners are set before processLogic runs.
		loadViewLayout();
		// This is the subclass's no-argument hook, not Activity.findViewById(int), which the base
		// lookups above use.
		findViewById();
		setListener();
		processLogic();
	}

	/** 加载界面内容 */
	protected abstract void loadViewLayout();

	/** 查找控件 */
	protected abstract void findViewById();

	/** 设置监听 */
	protected abstract void setListener();

	/** 处理业务逻辑 */
	protected abstract void processLogic();

	/** 顶部左边按钮点击 */
	protected abstract void leftClick();

	/** 显示底部栏 */
	protected void showBottom() {
		rg_base_bottom.setVisibility(View.VISIBLE);
	}

	/** 隐藏底部栏 */
	protected void hideBottom() {
		// GONE takes the bar out of the layout so the content area can use its space, and
		// showBottom puts it back.
		rg_base_bottom.setVisibility(View.GONE);
	}

	/** 隐藏顶部栏 */
	protected void hideTopBar() {
		rl_base_topBar.setVisibility(View.GONE);
	}
}
