/*
 * Lifecycle hooks that match an Activity's callbacks, plus onActivityResult, onNewIntent and
 * onBackPressed, so that a host activity can forward each event to an implementation.
 */
package com.my1.sdk.interfaces;

import android.content.Intent;

/**
 * <p>游戏Activity生命周期供SDK调用的回调接口</p>
 * @className:IActivityCallback
 * @packageName:com.my1.sdk.interfaces
 */
public interface IActivityCallback {

	public void onRestart();

	public void onStart();

	public void onResume();

	public void onPause();

	public void onStop();

	public void onDestroy();

	public void onCreate();

	public void onActivityResult(int requestCode, int resultCode, Intent data);

	public void onNewIntent(Intent intent);

	public void onBackPressed();
}
