package com.alibaba.analytics.core.config;

/** Stand-in for the usage-tracking SDK's UTTPKItem: one tracking-parameter rule (kept, unused). */
public class UTTPKItem {
    public String kname;
    public String kvalue;
    public String type;
}
