package com.my1.sdk;

import android.app.Application;

public class SdkApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	private static SdkApplication instance;

	/**
	 * The running application once it is created; before that, an instance built on first call.
	 */
	public static SdkApplication getInstance() {
		if (instance == null) {
			instance = new SdkApplication();
		}
		return instance;
	}
}
