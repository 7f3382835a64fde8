/*
 * Trims the reply and reads it as one JSON object; a non-object or malformed reply throws
 * JSONException.
 */
package com.my1.sdk.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录、注册接口的返回（code、msg、data）
 */
public class LoginParser extends BaseParser {

    @Override
    public JSONObject parseJSON(String json) throws JSONException {
        return new JSONObject(json.trim());
    }
}
