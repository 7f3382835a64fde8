/*
 * A contract for receiving an Activity's lifecycle events, one method per Activity callback. Each
 * method gets the Activity the event came from, so one implementation can serve several
 * activities.
 */
package com.my2.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IActivityCallback {
	public void onCreate(Bundle savedInstanceState,Activity activity);
	public void onNewIntent(Intent intent,Activity activity);
	public void onRestart(Activity activity);
	public void onStart(Activity activity);
	public void onResume(Activity activity);
	public void onPause(Activity activity);
	public void onStop(Activity activity);
	public void onDestroy(Activity activity);
	public void onBackPressed(Activity activity);
	public void onConfigurationChanged(Configuration newConfig,Activity activity);
	/**
	 * Carries the same three values as Activity.onActivityResult, plus the Activity.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data,Activity activity);
}
