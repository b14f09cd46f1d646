/*
 * Keeps switch values by key in one lazily created, process-wide instance and reads them back
 * typed. Booleans, JSON arrays and JSON objects may be stored either as typed values or as
 * strings, which are parsed again on each read, while getString only casts. A separate name set
 * answers whether a name is enabled.
 */
package com.alibaba.ariver.tools.biz.switchmock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SwitchMockManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * before the construction is visible.
     */
    private static volatile SwitchMockManager instance;
    private Map<String, Object> switchValues = new ConcurrentHashMap<>();
    /**
     * Plain HashSet, guarded by synchronizing on the set itself.
     */
    private final Set<String> enabledNames = new HashSet<>();

    private SwitchMockManager() {

    }

    public static SwitchMockManager getInstance() {
        if (instance == null) {
            synchronized (SwitchMockManager.class) {
                if (instance == null) {
                    instance = new SwitchMockManager();
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        Object val = switchValues.get(key);
        // A string counts as true only for "true" in any letter case, so "TRUE" is true and "yes"
        // is false; a non-string value must be a Boolean.
        if (val instanceof String) {
            return "true".equalsIgnoreCase((String) val);
        } else {
            return (boolean) val;
        }
    }

    public JSONArray getJSONArray(String key) {
        Object val = switchValues.get(key);
        if (val instanceof String) {
            return JSON.parseArray((String) val);
        } else {
            return (JSONArray) val;
        }
    }

    public JSONObject getJSONObject(String key) {
        Object val = switchValues.get(key);
        if (val instanceof String) {
            return JSON.parseObject((String) val);
        } else {
            return (JSONObject) val;
        }
    }

    public String getString(String key) {
        return (String) switchValues.get(key);
    }

    public boolean isNameEnabled(String name) {
        synchronized (enabledNames) {
            return enabledNames.contains(name);
        }
    }

}
