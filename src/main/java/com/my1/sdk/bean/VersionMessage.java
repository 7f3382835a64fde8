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
		JSONObject jsonConf = jsonObj.optJSONObject("ver");
		parse(jsonConf);
	}

	private static void parse(JSONObject versionMsg) {
		try {
			suspensionswitch = versionMsg.optString("suspensionswitch","0");
			ver = versionMsg.optString("ver");
			logswitch = versionMsg.optString("logswitch");
		} catch (Exception e) {
			LogHelper.i(TAG,"解析数据失败");
			e.printStackTrace();
		}
	}

}
