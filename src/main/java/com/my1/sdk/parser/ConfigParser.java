/*
 * Trims surrounding whitespace, then reads the reply as a single JSON object; anything else
 * throws.
 */
package com.my1.sdk.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置接口的返回（main、toolbar、contact_menu等）
 */
public class ConfigParser extends BaseParser {

    @Override
    public JSONObject parseJSON(String json) throws JSONException {
        return new JSONObject(json.trim());
    }
}
