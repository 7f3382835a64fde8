package com.my2.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The developer config (assets/_my_developer_config.properties) as key/value strings. Numbers and
 * flags are parsed when read.
 */
public class SDKParams {
    private final Map<String, String> configs;

    public SDKParams(Map<String, String> configs) {
        this.configs = new HashMap<String, String>(configs);
    }

    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    public void put(String key, String value) {
        configs.put(key, value);
    }

    /**
     * null when the key is absent.
     */
    public String getString(String key) {
        return configs.get(key);
    }

    /**
     * The value must be a decimal integer; an absent or non-numeric value throws
     * NumberFormatException.
     */
    public int getInt(String key) {
        return Integer.parseInt(configs.get(key));
    }

    /**
     * True only for "true" in any letter case.
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(configs.get(key));
    }
}
