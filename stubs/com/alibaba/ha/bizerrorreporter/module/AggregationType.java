package com.alibaba.ha.bizerrorreporter.module;

/** Stand-in for the monitoring SDK's AggregationType: how business errors are grouped. */
public enum AggregationType {
    CONTENT, STACK
}
