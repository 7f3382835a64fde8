/*
 * Same parse as the other parsers: trimmed text read as one JSON object.
 */
package com.my1.sdk.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 普通接口的返回
 */
public class JsonParser extends BaseParser {

    @Override
    public JSONObject parseJSON(String json) throws JSONException {
        return new JSONObject(json.trim());
    }
}
