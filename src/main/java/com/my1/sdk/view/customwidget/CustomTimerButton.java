/*
 * Provides a Button that disables itself and counts down 60 seconds at 1-second ticks, showing the
 * remaining seconds. When the count ends, it restores the "获取验证码" label and enables itself again.
 * The static startTime records when the most recent countdown began on any instance.
 */
package com.my1.sdk.view.customwidget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 倒计时按钮
 *
 */
public class CustomTimerButton extends Button {
	
	/**
     * 一分钟的毫秒值，用于倒计时的总毫秒值
     */
    private static final long MILLIS_IN_FUTURE = 60 * 1000;

    /**
     * 倒计时间隔的毫秒值
     */
    private static final long COUNT_DOWN_INTERVAL = 1000;
    
    /**
     * 开始执行倒计时的时间
     */
    public static long startTime = 0;

	public CustomTimerButton(Context context) {
		this(context, null);
	}

	public CustomTimerButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CustomTimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs) {
		
	}

	/**
	 * 倒计时启动
	 */
	public void startTimer() {
		// Because the field is static, it is shared by all instances and overwritten by whichever
		// button starts last.
		startTime  = System.currentTimeMillis();
		// Disabling the button stops a user tap from starting a second timer while one is running;
		// onFinish enables it again.
		setEnabled(false);
        new CountDownTimer(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 45,300 ms left is shown as "等待 45".
                setText("等待 " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                setText("获取验证码");
                setEnabled(true);
            }
        }.start();
	}
}
