package com.alibaba.motu.crashreportadapter.module;

/** Stand-in for the crash report adapter's AggregationType: how reports are grouped (by content or by stack). */
public enum AggregationType {
    CONTENT, STACK
}
