package com.alibaba.triver.kit.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mini-app container's menu settings an app stored (for example its
 * "replaceItems"), by name.
 */
public class MenuItemCache {

    private final Map<String, Object> mValues = new HashMap<>();

    public void put(String key, Object value) {
        mValues.put(key, value);
    }

    public Object get(String key) {
        return mValues.get(key);
    }

    public Object getValue(String key) {
        return get(key);
    }
}
