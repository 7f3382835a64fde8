/*
 * Handles the login server's response. When the body parses as JSON and carries a non-empty s_uid,
 * it stores s_uid and s_token as the SDK's token data and records s_uid and c_uid on the
 * application. A null body, malformed JSON or a missing uid only shows a toast and stores nothing.
 */
package com.my2.sdk.utils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.my2.sdk.MYApplication;
import com.my2.sdk.MYSDK;
import com.my2.sdk.verify.UToken;
import com.my1.sdk.utils.log.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AsynTaskDelegateBase implements AsynTaskDelegate {
    private static String TAG = "AsynTaskDelegateBase";

    @Override
    public void execute(String result) {
        if(MYSDK.getInstance().isDebug()) {
            // the result carries the session token, so it is only logged in debug mode
            Log.d(TAG, "my login ruquest servers result = " + result);
            Toast.makeText(MYSDK.getInstance().getContext(), result, Toast.LENGTH_LONG).show();
        }
        if (result == null) {
            Toast.makeText(MYSDK.getInstance().getContext(), "login fail, login result is null", Toast.LENGTH_LONG).show();
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(MYSDK.getInstance().getContext(), "get uid,token fail", Toast.LENGTH_LONG).show();
            return;
        }
        // optString gives an empty string for absent keys, so only the uid check below decides
        // success; an empty token is still stored.
        String channelUserId = jsonObject.optString("c_uid");
        String uid = jsonObject.optString("s_uid");
        String token = jsonObject.optString("s_token");

        if (TextUtils.isEmpty(uid)) {

            Toast.makeText(MYSDK.getInstance().getContext(), "get uid,token fail",
                    Toast.LENGTH_LONG).show();
            return;
        }
        LogHelper.d("loginn", "uid is " + uid);
        UToken tokenResult = new UToken();
        tokenResult.setUserID(uid);
        tokenResult.setToken(token);
        // Token data goes to MYSDK first; the application-level uid and channel user id are
        // updated only after it.
        MYSDK.getInstance().setTokenData(tokenResult);
        MYApplication.getInstance().setUid(uid);
        MYApplication.getInstance().setChannelUserId(channelUserId);
    }
}
