package com.alibaba.ut.abtest;

/** Stand-in for the A/B test SDK's Variation: one named value of an experiment. */
public class Variation {
    private final String name;
    private final String value;

    public Variation(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValueAsString(String defaultValue) {
        return value != null ? value : defaultValue;
    }
}
