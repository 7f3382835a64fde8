/*
 * Turns accelerometer samples into shake callbacks: each accepted sample is compared with the
 * previous accepted one, and the size of the change divided by the elapsed time decides whether
 * onShake fires. Samples that arrive before a listener is set still update the stored state but
 * fire nothing.
 */
package com.my1.sdk.errorlog;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * 摇一摇监听：监听加速度传感器，两次采样间加速度变化的速度超过阈值即算一次摇动。
 * 构造时即开始监听；stop 后可再 start。
 */
public class ShakeListener implements SensorEventListener {

	/** 速度阈值，摇动速度达到该值后触发 */
	private static final int SPEED_SHRESHOLD = 3000;
	/** 两次检测的时间间隔（毫秒） */
	private static final int UPTATE_INTERVAL_TIME = 70;

	private SensorManager sensorManager;
	private Sensor sensor;
	private OnShakeListener onShakeListener;
	private Context mContext;
	/** 上一次的加速度和时间 */
	private float lastX;
	private float lastY;
	private float lastZ;
	/**
	 * Starts at 0, so the first sample's interval is the whole time since boot, which makes its
	 * computed speed very small.
	 */
	private long lastUpdateTime;

	public ShakeListener(Context context) {
		mContext = context;
		start();
	}

	/**
	 * 开始监听加速度传感器
	 */
	public void start() {
		sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	/**
	 * 停止监听
	 */
	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long currentUpdateTime = SystemClock.elapsedRealtime();
		long timeInterval = currentUpdateTime - lastUpdateTime;
		// 间隔太短不检测
		if (timeInterval < UPTATE_INTERVAL_TIME) {
			return;
		}
		// The time is stored only for samples that pass the interval check, so the next interval
		// is measured from the last accepted sample, not from a skipped one.
		lastUpdateTime = currentUpdateTime;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;

		// 加速度变化量除以时间间隔得到变化速度
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 10000;
		// For example a change of 21 over 70 ms gives 21 / 70 * 10000 = 3000, just enough to fire;
		// the same change over 140 ms gives 1500 and does not.
		if (speed >= SPEED_SHRESHOLD && onShakeListener != null) {
			onShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * 摇动回调
	 */
	public interface OnShakeListener {
		void onShake();
	}
}
