package com.alibaba.ariver.integration;

import com.alibaba.ariver.integration.ipc.server.RVAppRecord;

/**
 * Stand-in for the mini-app runtime's main-process entry (plain: the engine that starts apps and
 * keeps their records is not present, so no start token has a record).
 */
public class RVMain {

    public static RVAppRecord getAppRecord(long startToken) {
        return null;
    }

    /** The records of the started instances of an app (none: no engine starts apps here). */
    public static java.util.List<RVAppRecord> getAppRecords(String appId) {
        return java.util.Collections.emptyList();
    }

    /** The records of all started app instances (none: no engine starts apps here). */
    public static java.util.List<RVAppRecord> getAppRecords() {
        return java.util.Collections.emptyList();
    }
}
