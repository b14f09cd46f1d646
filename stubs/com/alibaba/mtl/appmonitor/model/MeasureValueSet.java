package com.alibaba.mtl.appmonitor.model;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the monitoring SDK's MeasureValueSet: measure values of one committed record. */
public class MeasureValueSet {
    private final Map<String, Double> values = new HashMap<>();

    public static MeasureValueSet create() {
        return new MeasureValueSet();
    }

    public MeasureValueSet setValue(String name, double value) {
        if (name != null) {
            values.put(name, value);
        }
        return this;
    }

    public Double getValue(String name) {
        return values.get(name);
    }

    public Map<String, Double> getMap() {
        return values;
    }
}
