/*
 * Wraps an input field in a compound view that inflates the layout resource "my_custom_edittext"
 * into itself and finds each child view by name through ResourceUtil. The public methods restyle
 * or toggle those children: the leading icon, the input text, the history and delete images, the
 * password eye box, the error prompt and the container background. The container background moves
 * between the "fy_long_input" and "fy_long_input_hover" drawables through checkEmpty, setErrorBg
 * and originalBG. Every constructor calls init, which must run before any other method because the
 * child fields stay null until then.
 */
package com.my1.sdk.view.customwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.my1.sdk.utils.res.ResourceUtil;

public class CustomEditText extends LinearLayout {
	private TextView et_icon;
	private EditText et_content;
	private ImageView et_line;
	private ImageView et_history;// 历史记录
	private ImageView deleteText;// 删除按钮
	private TextView prompt_text;
	private LinearLayout fy_item_imageEditText;
	private LinearLayout fy_item_imageEditText_root;
	
	private CheckBox et_eye;// 查看密码
	private String promptStr;
	/**
	 * Kept so that later methods such as checkEmpty and getHistoryImageViwe can still resolve
	 * resource ids by name.
	 */
	private Context context;

	public CustomEditText(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CustomEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	@SuppressLint("NewApi")
	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * 初始化组件
	 */
	private void init() {
		// Passing true attaches the inflated views to this LinearLayout, so the findViewById calls
		// below search this view's own subtree.
		LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "my_custom_edittext"), this, true);
		et_content = (EditText) findViewById(ResourceUtil.getId(context, "et_content"));
		
		et_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Content that is only whitespace counts as empty here, so "  " keeps the normal
				// weight. Because the same paint also draws the hint, the hint shown while the
				// field is empty is not bolded.
				if(s.toString().trim().length() > 0){
					et_content.getPaint().setFakeBoldText(true);
				}else{
					et_content.getPaint().setFakeBoldText(false);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		et_history = (ImageView) findViewById(ResourceUtil.getId(context, "et_history"));
		fy_item_imageEditText_root = (LinearLayout) findViewById(ResourceUtil.getId(context, "fy_item_imageEditText_root"));
		et_icon = (TextView) findViewById(ResourceUtil.getId(context, "et_icon"));
		et_line = (ImageView) findViewById(ResourceUtil.getId(context, "et_line"));
		prompt_text = (TextView) findViewById(ResourceUtil.getId(context, "prompt_text"));
		fy_item_imageEditText = (LinearLayout) findViewById(ResourceUtil.getId(context, "fy_item_imageEditText"));
		deleteText = (ImageView) findViewById(ResourceUtil.getId(context, "delete_text"));
		et_eye = (CheckBox) findViewById(ResourceUtil.getId(context, "et_eye"));
		// setTextSize(int) uses scaled pixels, so the input text starts at 14sp until
		// setImageEditTextSize is called again.
		setImageEditTextSize(14);
	}

	/**
	 * 设置输入控件的提示icon
	 */

	@SuppressWarnings("deprecation")
	public <T> void setIcon(T t) {
		// An Integer is treated as a drawable resource id and a Drawable is set directly; a value
		// of any other type is ignored without error.
		if (t instanceof Integer) {
			et_icon.setBackgroundResource((Integer) t);
		} else if (t instanceof Drawable) {
			et_icon.setBackgroundDrawable((Drawable) t);
		}
	}

	/**
	 * 设置输入控件的提示icon为文字
	 */
	public void setIconText(String str) {
		et_icon.setText(str);
		// The icon label is always 15sp, whatever size setImageEditTextSize gave the input text.
		et_icon.setTextSize(15);// 文字的大小
	}

	/**
	 * 设置输入框的Hint
	 * 
	 * @param str
	 */
	public void setHint(String str) {
		et_content.setHint(str);
	}

	/**
	 * 设置输入框文字的大小
	 * 
	 * @param fontsize
	 */
	public void setImageEditTextSize(int fontsize) {
		et_content.setTextSize(fontsize);
	}

	/**
	 * 设置输入框为密码类型
	 */
	public void setPwdInputType() {
		// 设置成密码显示
		et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	}

	/**
	 * 设置输入框文字的对齐方式
	 * 
	 * @param attribute
	 */
	public void setEditTextGravity(int attribute) {
		et_content.setGravity(attribute);
	}

	/**
	 * 设置输入框的内容
	 * 
	 * @param t
	 */
	public <T> void setContent(T t) {
		// An Integer is treated as a string resource id, and a value of any other type is ignored.
		// A String argument binds to the more specific setContent(String) overload rather than to
		// this one.
		if (t instanceof Integer) {
			et_content.setText(getResources().getString((Integer) t));
		} else if (t instanceof String) {
			et_content.setText((String) t);
		}
	}

	/**
	 * 设置输入框的内容
	 * 
	 * @param content
	 */
	public void setContent(String content) {
		et_content.setText(content);
	}

	/**
	 * 修改输入控件的内容的字体颜色
	 * 
	 * @param color
	 */
	public void setContentClole(String color) {
		// Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a colour name, and
		// throws IllegalArgumentException for anything else.
		et_content.setTextColor(Color.parseColor(color));
	}

	/**
	 * 设置输入控件的内容是否可以修改 true:可以修改 false:不可修改
	 * 
	 * @param editable
	 */
	public void setEditable(boolean editable) {
		// Disabling the field blocks focus and typing, but getContent still returns its text.
		et_content.setEnabled(editable);
	}

	public ImageView getHistoryImageViwe() {
		// Looks the view up again if the field is null, so callers get the view whenever the
		// layout contains it.
		if(et_history == null) {
			et_history = (ImageView) findViewById(ResourceUtil.getId(context, "et_history"));
		}
		return et_history;
	}
	
	/**
	 * 设置历史记录图片
	 * 
	 * @param t
	 */
	@SuppressWarnings("deprecation")
	public <T> void setHistoryImage(T t) {
		if (t instanceof Integer) {
			et_history.setBackgroundResource((Integer) t);
		} else if (t instanceof Drawable) {
			et_history.setBackgroundDrawable((Drawable) t);
		}
	}
	
	/**
	 * 隐藏历史记录图片
	 */
	public void hideHidstoryImageView() {
		if (et_history != null) {
			et_history.setVisibility(ImageView.GONE);
		}
	}
	
	/**
	 * 显示历史记录图片
	 */
	public void showHidstoryImageView() {
		if (et_history != null) {
			et_history.setVisibility(ImageView.VISIBLE);
		}
	}
	
	
	/**
	 * 隐藏删除图片
	 */
	public void hideDelete() {
		if (deleteText != null) {
			deleteText.setVisibility(ImageView.GONE);
		}
	}
	
	/**
	 * 设置输入控件的提示文字
	 * 
	 * @param flag
	 */
	public void setText(String flag) {
		// Despite its name, this sets the icon's label and not the input text. It first resets the
		// icon to wrap-content size and removes its background image so that only the text is
		// shown.
		correctImageSize();
		et_icon.setBackgroundDrawable(null);
		et_icon.setText(flag);
	}

	/**
	 * 去掉输入控件的提示线的背景
	 */
	@SuppressWarnings("deprecation")
	public void setLineHide() {
		et_line.setBackgroundDrawable(null);
	}

	/**
	 * 判断输入框的内容是否为空
	 * 
	 * @param flag
	 *            为0表示隐藏提示并保留位置 不等于0表示隐藏提示不保留位置
	 */
	public boolean checkEmpty(int flag) {
		if (flag == 0) {
			prompt_text.setVisibility(TextView.INVISIBLE);
		} else {
			prompt_text.setVisibility(TextView.GONE);
		}
		// getContent trims its result, so content of only spaces counts as empty here. Empty
		// content takes the same "fy_long_input_hover" background as setErrorBg and returns true;
		// anything else takes the originalBG background and returns false.
		if (TextUtils.isEmpty(getContent())) {
			fy_item_imageEditText.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, "fy_long_input_hover")));
			return true;
		} else {
			fy_item_imageEditText.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, "fy_long_input")));
			return false;
		}
	}

	/**
	 * 错误状态的时候设置背景
	 */
	@SuppressWarnings("deprecation")
	public void setErrorBg() {
		fy_item_imageEditText.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, "fy_long_input_hover")));
	}

	/**
	 * 错误状态的时候设置原本状态
	 */
	@SuppressWarnings("deprecation")
	public void originalBG() {
		fy_item_imageEditText.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, "fy_long_input")));
	}

	/**
	 * 根据传来的drawable Name 设置背景
	 */
	@SuppressWarnings("deprecation")
	public void setTextViewBG(String drawableName) {
		fy_item_imageEditText.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, drawableName)));
	}

	/**
	 * 错误提示根据传来的字符串和资源图片出现提示
	 */
	@SuppressWarnings("deprecation")
	public void setPromptText(String s) {
		// 设置背景透明色
		prompt_text.setBackgroundColor(Color.TRANSPARENT);
		prompt_text.setVisibility(TextView.VISIBLE);
		prompt_text.setText(s);
		// Both calls set the background, so this drawable replaces the transparent colour set
		// above.
		prompt_text.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.getDrawableId(context, "fy_inpuerror_red")));
	}

	/**
	 * 隐藏错误提示图片
	 */
	public void hidePromptText() {
		// INVISIBLE keeps the prompt's space in the layout, while hidePromptGone removes it.
		prompt_text.setVisibility(TextView.INVISIBLE);
	}

	public void setString(String s) {
		promptStr = s;
	}

	/**
	 * 隐藏错误提示图片 默认gone
	 */
	public void hidePromptGone() {
		prompt_text.setVisibility(TextView.GONE);
	}

	/**
	 * 调整 setIcon图标大小
	 */
	public void correctImageSize() {
		// The new params drop any width, height, weight or margins the layout XML gave the icon.
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		et_icon.setLayoutParams(lp);
	}

	/**
	 * 隐藏图标状态
	 */
	public void hideIcon() {
		et_icon.setVisibility(TextView.GONE);
	}

	/**
	 * 密码查看功能
	 * 
	 * @param isChecked
	 *            true:显示密码
	 *            false:不显示密码
	 */
	public void setContentToPwd(boolean isChecked) {
		// This only switches between visible and masked characters. It leaves the input type set
		// by setPwdInputType unchanged.
		if (isChecked) {
			et_content.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		} else {
			et_content.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}

	}

	/**
	 * 查看密码按钮显示出来
	 */
	public void showEyeCheckBox() {
		// No listener is attached to the box in this class, so a caller must connect its checked
		// state to setContentToPwd.
		et_eye.setVisibility(CheckBox.VISIBLE);
	}

	/**
	 * 获取输入框内容
	 * 
	 * @return
	 */
	public String getContent() {
		// Leading and trailing spaces are dropped, so "  ab " is returned as "ab".
		return et_content.getText().toString().trim();
	}
	
	/**
	 * 获取EditText 对象
	 * @return
	 */
	public EditText getEditText(){
		// Lets callers reach the inner field directly, for example to add their own listeners.
		return this.et_content;
	}
	
	/**
	 * 获取根View
	 * @return
	 */
	public LinearLayout getRoot() {
		return this.fy_item_imageEditText_root;
	}
}
