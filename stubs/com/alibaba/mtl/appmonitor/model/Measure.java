package com.alibaba.mtl.appmonitor.model;

/** Stand-in for the monitoring SDK's Measure: one named measure of a monitor point. */
public class Measure {
    private final String name;

    public Measure(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
