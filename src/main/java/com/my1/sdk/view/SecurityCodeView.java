/*
 * Mirrors the hidden field's text into the six boxes on every change through a TextWatcher. The
 * watcher compares each new length with the previous one to report deletions, and reports
 * completion when the text is exactly six characters long. The listener is optional, and the boxes
 * update with or without it.
 */
package com.my1.sdk.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my1.sdk.utils.res.ResourceUtil;

/**
 * 短信验证码输入框：一个隐藏的输入框加六个显示格子（布局 my_security_code）。
 * The typed digits stay in the hidden field "et"; each box item_code_iv1..6 shows one digit.
 */
public class SecurityCodeView extends RelativeLayout {

	/** 验证码位数 */
	private static final int CODE_LENGTH = 6;

	private Context mContext;
	private EditText editText;
	/**
	 * Index 0 holds box item_code_iv1 and index 5 holds item_code_iv6.
	 */
	private TextView[] textViews = new TextView[CODE_LENGTH];
	private InputCompleteListener inputCompleteListener;
	/** 上一次的输入长度，用来判断是否删除 */
	private int lastLength = 0;

	public SecurityCodeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "my_security_code"), this, true);
		editText = (EditText) findViewById(ResourceUtil.getId(context, "et"));
		for (int i = 0; i < CODE_LENGTH; i++) {
			textViews[i] = (TextView) findViewById(ResourceUtil.getId(context, "item_code_iv" + (i + 1)));
		}
		// Paints all six boxes empty and grey before any input arrives.
		showCode("");
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String code = s.toString();
				// The boxes are redrawn before the listener runs, so the display stays current
				// even when no listener is set.
				showCode(code);
				boolean isDelete = code.length() < lastLength;
				// lastLength is updated before the null-listener return, so the deletion check
				// stays correct if a listener is attached later.
				lastLength = code.length();
				if (inputCompleteListener == null) {
					return;
				}
				// For example, "12345" to "1234" reports a deletion and "12345" to "123456"
				// reports completion. Deleting back to five and typing again reports completion a
				// second time, and text longer than six never reports completion.
				if (isDelete) {
					inputCompleteListener.deleteContent(true);
				} else if (code.length() == CODE_LENGTH) {
					// 六位输满即回调
					inputCompleteListener.inputComplete(code);
				}
			}
		});
	}

	/**
	 * 把输入内容逐位显示到格子里，已填的格子用蓝色背景，空格子用灰色背景
	 */
	private void showCode(String code) {
		int blue = ResourceUtil.getDrawableId(mContext, "my_bg_user_verify_code_blue");
		int grey = ResourceUtil.getDrawableId(mContext, "my_bg_user_verify_code_grey");
		for (int i = 0; i < CODE_LENGTH; i++) {
			// Characters beyond the sixth are not shown, because the loop only covers six boxes.
			if (i < code.length()) {
				textViews[i].setText(String.valueOf(code.charAt(i)));
				textViews[i].setBackgroundResource(blue);
			} else {
				textViews[i].setText("");
				textViews[i].setBackgroundResource(grey);
			}
		}
	}

	public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
		this.inputCompleteListener = inputCompleteListener;
	}

	/**
	 * 输入完成和删除的回调
	 */
	public interface InputCompleteListener {
		/** 六位验证码输入完成 */
		void inputComplete(String code);

		/** 删除了内容 */
		void deleteContent(boolean isDelete);
	}
}
