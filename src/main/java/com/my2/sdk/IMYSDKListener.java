/*
 * Callbacks through which the SDK reports results to the game, each carrying a status code and a
 * text message; Default65SDKListener supplies empty versions of all eight.
 */
package com.my2.sdk;

public interface IMYSDKListener {
	public void onInitResult(int status, String msg);
	public void onLoginResult(int status, String msg);
	public void onPayResult(int status, String message);
	public void onSwitchAccount(int status, String message);
	public void onLogoutResult(int status, String message);
	public void onExit(int status, String message);
	public void onAntiAddiction(int status, String message);
    public void onResult(int status, String message);
}
