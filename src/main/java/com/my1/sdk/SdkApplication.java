package com.my1.sdk;

import android.app.Application;

public class SdkApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	private static SdkApplication instance;

	/**
	 * Builds the instance on first call and returns that same object afterwards.
	 */
	public static SdkApplication getInstance() {
		if (instance == null) {
			instance = new SdkApplication();
		}
		return instance;
	}
}
