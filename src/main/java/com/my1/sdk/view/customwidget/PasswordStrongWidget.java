/*
 * Rates a password's strength by which character classes it contains and shows that rating as a
 * coloured label, a hint and six coloured bar views. The static passwordStrong returns 20, 60 or
 * 90, or -1 for an empty string, and can be called without a widget. setWidgetColor calls it and
 * colours the views that init found by resource name.
 */
package com.my1.sdk.view.customwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my1.sdk.utils.res.ResourceUtil;

public class PasswordStrongWidget extends LinearLayout {
	private RelativeLayout rl_msg;
	private TextView tv_hint;
	private TextView strong_str;
	private ImageView iv0;
	private ImageView iv1;
	private ImageView iv2;
	private ImageView iv3;
	private ImageView iv4;
	private ImageView iv5;
	private Context mContext;
	/**
	 * Because it is static, this value is shared by all instances and set again on each call with
	 * a non-empty password.
	 */
	private static int GRADE_SCORE = 0;

	public PasswordStrongWidget(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public PasswordStrongWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	@SuppressLint("NewApi")
	public PasswordStrongWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	private void init() {
		LayoutInflater.from(mContext).inflate(ResourceUtil.getLayoutId(mContext, "my_custom_pwd_strong"), this, true);
		rl_msg = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "rl_msg"));
		tv_hint = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_hint"));
		strong_str = (TextView) findViewById(ResourceUtil.getId(mContext, "strong_str"));
		iv0 = (ImageView) findViewById(ResourceUtil.getId(mContext, "iv0"));
		iv1 = (ImageView) findViewById(ResourceUtil.getId(mContext, "iv1"));
		iv2 = (ImageView) findViewById(ResourceUtil.getId(mContext, "iv2"));
		iv3 = (ImageView) findViewById(ResourceUtil.getId(mContext, "iv3"));
		iv4 = (ImageView) findViewById(ResourceUtil.getId(mContext, "iv4"));
		iv5 = (ImageView) findViewById(ResourceUtil.getId(mContext, "iv5"));
		
	}

	/**
	 * Returns -1 for an empty string without testing any pattern. Other input goes through the
	 * patterns below, and the first one that matches decides the score.
	 */
	public static int passwordStrong(final String strPassword) {
		if (TextUtils.equals("", strPassword)) {
			return -1;
		}
		// String.matches must match the whole password. \d means a digit, \w a letter, digit or
		// underscore, and \W any other character, so a space or "!" counts as a symbol.
		String regexDigits = "\\d*";
		String regexLetters = "[a-zA-Z]+";
		String regexSymbols = "\\W+$";
		String regexLettersSymbols = "\\D*";
		String regexDigitsSymbols = "[\\d\\W]*";
		String regexLettersDigits = "\\w*";
		String regexAll = "[\\w\\W]*";
		// The single-class patterns are tested first so they win over the broader ones. For
		// example, "123" stops here with 20 and never reaches \w*, which would also match it.
		if (strPassword.matches(regexDigits)) {
			GRADE_SCORE = 20;
			return 20;
		}
		if (strPassword.matches(regexLetters)) {
			GRADE_SCORE = 20;
			return 20;
		}
		if (strPassword.matches(regexSymbols)) {
			GRADE_SCORE = 20;
			return 20;
		}
		// A password with no digits reaches this point only if it mixes classes. For example,
		// "a_b" fails the letters-only pattern because of the underscore and scores 60 here.
		if (strPassword.matches(regexLettersSymbols)) {
			GRADE_SCORE = 60;
			return 60;
		}
		if (strPassword.matches(regexDigitsSymbols)) {
			GRADE_SCORE = 60;
			return 60;
		}
		// For example, "abc123" fails both patterns above because it has both letters and digits,
		// and \w* matches it, so it scores 60.
		if (strPassword.matches(regexLettersDigits)) {
			GRADE_SCORE = 60;
			return 60;
		}
		// This pattern matches any string, so a password mixing a symbol with both letters and
		// digits, such as "abc!1", scores 90.
		if (strPassword.matches(regexAll)) {
			GRADE_SCORE = 90;
			return 90;
		}
		return -1;
	}

	public void setWidgetColor(final String pwd) {
		int score = passwordStrong(pwd);
		// The panel is made visible for every score, including -1 for an empty password.
		rl_msg.setVisibility(RelativeLayout.VISIBLE);
		if (score == 20) {
			System.out.println("20.....");
			// With a score of 20, the first two of the six bars are orange and the rest stay grey.
			strong_str.setText("低");
			tv_hint.setText("(试试字母、数字、符号混搭)");
			strong_str.setTextColor(Color.parseColor("#FFA54F"));
			iv0.setBackgroundColor(Color.parseColor("#FFA54F"));
			iv1.setBackgroundColor(Color.parseColor("#FFA54F"));
			iv2.setBackgroundColor(Color.parseColor("#FF747576"));
			iv3.setBackgroundColor(Color.parseColor("#FF747576"));
			iv4.setBackgroundColor(Color.parseColor("#FF747576"));
			iv5.setBackgroundColor(Color.parseColor("#FF747576"));
		} else if (score == 60) {
			// With a score of 60, four of the six bars are coloured.
			strong_str.setText("中");
			tv_hint.setText("(试试字母、数字、符号混搭)");
			strong_str.setTextColor(Color.parseColor("#FF8247"));
			iv0.setBackgroundColor(Color.parseColor("#FF8247"));
			iv1.setBackgroundColor(Color.parseColor("#FF8247"));
			iv2.setBackgroundColor(Color.parseColor("#FF8247"));
			iv3.setBackgroundColor(Color.parseColor("#FF8247"));
			iv4.setBackgroundColor(Color.parseColor("#FF747576"));
			iv5.setBackgroundColor(Color.parseColor("#FF747576"));
		} else if (score == 90) {
			// With a score of 90, all six bars and the label share the green colour.
			strong_str.setText("强");
			tv_hint.setText("(请牢记您的密码)");
			strong_str.setTextColor(Color.parseColor("#FF30957C"));
			iv0.setBackgroundColor(Color.parseColor("#FF30957C"));
			iv1.setBackgroundColor(Color.parseColor("#FF30957C"));
			iv2.setBackgroundColor(Color.parseColor("#FF30957C"));
			iv3.setBackgroundColor(Color.parseColor("#FF30957C"));
			iv4.setBackgroundColor(Color.parseColor("#FF30957C"));
			iv5.setBackgroundColor(Color.parseColor("#FF30957C"));
		} else {
			// When the score is -1, the label is cleared and every bar turns grey, but tv_hint
			// keeps whatever text it showed before.
			strong_str.setText("");
			strong_str.setTextColor(Color.parseColor("#FF747576"));
			iv0.setBackgroundColor(Color.parseColor("#FF747576"));
			iv1.setBackgroundColor(Color.parseColor("#FF747576"));
			iv2.setBackgroundColor(Color.parseColor("#FF747576"));
			iv3.setBackgroundColor(Color.parseColor("#FF747576"));
			iv4.setBackgroundColor(Color.parseColor("#FF747576"));
			iv5.setBackgroundColor(Color.parseColor("#FF747576"));
		}
	}
}
