/*
 * Builds page URLs that carry the current login token, and for the payment variant also the server
 * id, by putting them in a map and handing it, with the URL and that URL's own action parameter,
 * to HttpUtil.urlSplice.
 */
package com.my1.sdk.utils;

import android.content.Context;
import android.net.Uri;

import com.my1.sdk.GameSDK;
import com.my1.sdk.model.UserModel;
import com.my1.sdk.utils.http.HttpUtil;

import java.util.HashMap;

/**
 * 给网页地址加上登录令牌和签名后的公共参数
 */
public class VerifyUtil {

    public static String installUrl(Context context, String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserModel.getInstance().getToken());
        return splice(context, url, map);
    }

    /**
     * 支付页面：另带上支付的区服id
     */
    public static String installUrl(Context context, String url, String sid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserModel.getInstance().getToken());
        map.put("sid", sid);
        return splice(context, url, map);
    }

    public static String getAppkey(Context context) {
        return GameSDK.getInstance().getGameKey();
    }

    // 签名用的action取地址里的action参数，地址本身已带着它
    private static String splice(Context context, String url, HashMap<String, String> map) {
        // A URL without an action query parameter gives null here, which is passed on as an empty
        // string.
        String action = Uri.parse(url).getQueryParameter("action");
        // Makes sure the URL passed on contains '?', even when it had no query part.
        if (!url.contains("?")) {
            url = url + "?";
        }
        return HttpUtil.urlSplice(action == null ? "" : action, url, map, context);
    }
}
