package com.alibaba.mtl.appmonitor.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the monitoring SDK's DimensionSet: the dimension names a monitor point is registered with. */
public class DimensionSet {
    private final List<String> dimensions = new ArrayList<>();
    private final Map<String, String> defaults = new HashMap<>();

    public static DimensionSet create() {
        return new DimensionSet();
    }

    public DimensionSet addDimension(String name) {
        if (name != null && !dimensions.contains(name)) {
            dimensions.add(name);
        }
        return this;
    }

    /** A dimension with the value it takes when a record gives none. */
    public DimensionSet addDimension(String name, String defaultValue) {
        addDimension(name);
        if (name != null) {
            defaults.put(name, defaultValue);
        }
        return this;
    }

    public String getDefaultValue(String name) {
        return defaults.get(name);
    }

    public List<String> getDimensions() {
        return dimensions;
    }
}
