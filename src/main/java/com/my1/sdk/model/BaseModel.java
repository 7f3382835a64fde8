/*
 * Parses the server JSON in the constructor, falling back to an empty object, then calls initMap;
 * that runs before subclass field initializers, which would then overwrite values set there.
 */
package com.my1.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 由服务端返回的json构建的数据模型，子类在initMap中取出各自的字段
 * @className:BaseModel
 * @packageName:com.my1.sdk.model
 */
public abstract class BaseModel {

    protected JSONObject jsonObject;

    public BaseModel(String json) {
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        initMap();
    }

    protected abstract void initMap();
}
