/*
 * Bottom-bar radio buttons that each show an icon above the text, switching between a normal and a
 * checked drawable. Icon resources are found by a name built from the item's src file name, with a
 * marked variant for some toolbar actions. Each button takes an equal share of the row's width.
 */
package com.my1.sdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.my1.sdk.bean.MessageHint;
import com.my1.sdk.bean.Navibutton;
import com.my1.sdk.bean.Toolbar;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.utils.ImageSelector;
import com.my1.sdk.utils.phone.AppUtil;
import com.my1.sdk.utils.res.ResourceUtil;

public class BottomItem extends RadioButton {

	public BottomItem(Context context) {
		super(context);
	}

	public BottomItem(Context context, Toolbar toolbar) {
		super(context);

		setGravity(Gravity.CENTER);// 设置RadioButton中的文字和图片居中显示
		// The name uses src up to its first dot: "home.png" becomes "my_t_n_home" and
		// "my_t_c_home". A src with no dot is used whole. Both src and action must be non-null.
		String iconNameNormal = "my_t_n_" + toolbar.src.split("\\.")[0];
		String iconNameChecked ="my_t_c_" + toolbar.src.split("\\.")[0];
		// The marked "my_t_mn_"/"my_t_mc_" set is used for "more" when the phone or id card bind
		// is 0, for "msg" and "gift" when their counts are nonzero, and always for "kf". Only one
		// action can match, so the order of the checks does not matter.
		if (toolbar.action.equals("more")
				&& (UserModel.getInstance().getPhoneBind() == 0 || UserModel
						.getInstance().getIdcardBind() == 0)) {
			iconNameNormal = "my_t_mn_" + toolbar.src.split("\\.")[0];
			iconNameChecked = "my_t_mc_" + toolbar.src.split("\\.")[0];
		}
		if (toolbar.action.equals("msg")
				&& MessageHint.getInstance().newMsgNum != 0) {
			iconNameNormal = "my_t_mn_" + toolbar.src.split("\\.")[0];
			iconNameChecked = "my_t_mc_" + toolbar.src.split("\\.")[0];
		}
		if (toolbar.action.equals("gift")
				&& MessageHint.getInstance().newGiftMum != 0) {
			iconNameNormal = "my_t_mn_" + toolbar.src.split("\\.")[0];
			iconNameChecked = "my_t_mc_" + toolbar.src.split("\\.")[0];
		}
		if(toolbar.action.equals("kf")){
			iconNameNormal = "my_t_mn_" + toolbar.src.split("\\.")[0];
			iconNameChecked = "my_t_mc_" + toolbar.src.split("\\.")[0];
		}
		Drawable imgNormal = context.getResources().getDrawable(
				ResourceUtil.getDrawableId(context, iconNameNormal));
		Drawable imgChecked = context.getResources().getDrawable(
				ResourceUtil.getDrawableId(context, iconNameChecked));
		Drawable drawable = ImageSelector.radioSelectorDrawable(context,
				imgNormal, imgChecked);
		// Width 0 with weight 1 splits the RadioGroup row evenly among the items.
		RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(0,
				RadioGroup.LayoutParams.MATCH_PARENT, 1);// 定义一个布局
		this.setLayoutParams(param);// 设置每个位置在窗口平均分布
		// Replaces the radio circle with a transparent drawable, leaving only the top icon.
		this.setButtonDrawable(android.R.color.transparent);// 去除RadioButton的原点图标
		this.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
				null);
		// Adds 5 dp of top padding above the icon.
		this.setPadding(0, AppUtil.dpTopx(context, 5), 0, 0);
	}

	/**
	 * Always uses the plain icon set. It does not call setButtonDrawable, so the default radio
	 * indicator stays.
	 */
	public BottomItem(Context context, Navibutton navibutton) {
		super(context);
		setGravity(Gravity.CENTER);// 设置RadioButton中的文字和图片居中显示
		String iconNameNormal = "my_t_n_" + navibutton.src.split("\\.")[0];
		Drawable imgNormal = context.getResources().getDrawable(
				ResourceUtil.getDrawableId(context, iconNameNormal));
		String iconNameChecked = "my_t_c_" + navibutton.src.split("\\.")[0];
		Drawable imgChecked = context.getResources().getDrawable(
				ResourceUtil.getDrawableId(context, iconNameChecked));
		Drawable drawable = ImageSelector.radioSelectorDrawable(context,
				imgNormal, imgChecked);
		RadioGroup.LayoutParams param = new RadioGroup.LayoutParams(0,
				RadioGroup.LayoutParams.MATCH_PARENT, 1);// 定义一个布局
		this.setLayoutParams(param);// 设置每个位置在窗口平均分布
		this.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null,
				null);
		this.setPadding(0, AppUtil.dpTopx(context, 5), 0, 0);
	}

}
