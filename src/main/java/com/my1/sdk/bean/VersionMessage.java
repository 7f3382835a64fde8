/*
 * Reads version settings from a server JSON response into static fields: jsonParse takes the
 * nested "ver" object and copies three strings from it, with suspensionswitch defaulting to "0",
 * while the lazily created singleton only serves as the entry point for that call.
 */
package com.my1.sdk.bean;

import com.my1.sdk.utils.log.LogHelper;

import org.json.JSONObject;

public class VersionMessage
{
	private static String TAG = "VersionMessage";
	
	private static VersionMessage versionMsg;

	public static String suspensionswitch;
	public static String ver;
	public static String logswitch;

	private VersionMessage() {
	}

	public static VersionMessage getInstance() {
		if (versionMsg == null) {
			synchronized (VersionMessage.class) {
				if (versionMsg == null) {
					versionMsg = new VersionMessage();
				}
			}
		}
		return versionMsg;
	}

	public void jsonParse(JSONObject jsonObj)
	{
		parse(jsonObj.optJSONObject("ver"));
	}

	/**
	 * When the response has no "ver" object, json is null and the resulting exception is caught
	 * and logged, so the fields keep their earlier values.
	 */
	private static void parse(JSONObject json) {
		try {
			suspensionswitch = json.optString("suspensionswitch","0");
			ver = json.optString("ver");
			logswitch = json.optString("logswitch");
		} catch (Exception e) {
			LogHelper.i(TAG,"解析数据失败");
			e.printStackTrace();
		}
	}

}
