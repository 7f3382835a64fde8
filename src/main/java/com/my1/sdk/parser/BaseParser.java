/*
 * Subclasses turn a server reply into a JSONObject, throwing JSONException on malformed text.
 */
package com.my1.sdk.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把服务端返回的文本解析成回调得到的JSONObject
 */
public abstract class BaseParser {

    public abstract JSONObject parseJSON(String json) throws JSONException;
}
