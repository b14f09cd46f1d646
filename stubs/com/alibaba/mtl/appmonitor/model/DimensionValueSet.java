package com.alibaba.mtl.appmonitor.model;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the monitoring SDK's DimensionValueSet: dimension values of one committed record. */
public class DimensionValueSet {
    private final Map<String, String> values = new HashMap<>();

    public static DimensionValueSet create() {
        return new DimensionValueSet();
    }

    public DimensionValueSet setValue(String name, String value) {
        if (name != null) {
            values.put(name, value == null ? "null" : value);
        }
        return this;
    }

    public String getValue(String name) {
        return values.get(name);
    }

    public Map<String, String> getMap() {
        return values;
    }
}
