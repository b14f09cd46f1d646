package com.alibaba.triver.tracedebug;

import java.util.ArrayList;

/**
 * Stand-in for the mini-app container's trace-debug receiver: what the container hands the trace
 * debugger while an app runs (audit findings, with or without a table of values; custom beats,
 * with or without an end time; the app's startup time).
 */
public interface TRTraceDebug {

    void receiveAuditData(String point, String dataTitle, String dataContent);

    void receiveAuditData(String key, String title, String measure, ArrayList<String> colNames,
                          ArrayList<ArrayList<String>> colValues);

    void receiveCustomData(String key, long beatTime, String payLoad);

    void receiveCustomData(String key, long beatTime, long beatEndTime, String payLoad);

    void receiveStartUpTime(long startTime, long endTime);
}
