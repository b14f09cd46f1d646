package com.taobao.android.dm.insight.module;

/**
 * One configuration update seen by the insight module: which business pushed it, for which
 * namespace and version, and when it arrived (set when the record is made).
 */
public class ConfigModule {

    /**
     * Key of the crash-report header that lists the latest configuration updates.
     */
    public static final String HEADER_KEY = "dm_insight_config";

    public String bizType;
    public String namespace;
    public String namespaceVersion;
    public long timestamp = System.currentTimeMillis();
}
