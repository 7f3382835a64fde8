package com.my0.analyse.http.entity;

import java.util.Map;

/**
 * A body posted to the stats server; toKVString gives its form fields.
 */
public interface IMyEntity {
    Map<String, String> toKVString();
}
