/*
 * Holds one request's URL, parameter map and response parser, all set once in the constructor and
 * read by NetHttpUtil when it builds the call and parses the reply. The map and the parser are
 * stored as passed, not copied.
 */
package com.my1.sdk.utils.http;

import com.my1.sdk.parser.BaseParser;

import java.util.Map;

/**
 * 一次请求：地址、参数和返回文本的解析器
 */
public class RequestModel {

    private String url;
    private Map<String, ?> requestDataMap;
    private BaseParser jsonParser;

    public RequestModel(String url, Map<String, ?> requestDataMap, BaseParser jsonParser) {
        this.url = url;
        this.requestDataMap = requestDataMap;
        this.jsonParser = jsonParser;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, ?> getRequestDataMap() {
        return requestDataMap;
    }

    public BaseParser getJsonParser() {
        return jsonParser;
    }
}
