/*
 * Passes trace-debug callbacks on to a TraceDataReporter: it keeps the reporter given in onStart
 * and turns custom, audit and startup-time data into TraceDataBean records sent through it. Custom
 * and audit data that arrive while no reporter is held are dropped. Startup time is instead stored
 * and sent once, on the first onStart. onFinalized drops the reporter and clears the flag, so a
 * later onStart sends no startup time.
 */
package com.alibaba.triver.tracedebug;

import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.core.TraceDebugMode;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TRTraceDebugPointImpl implements TraceDebugPoint, TRTraceDebug {
    /**
     * Null before onStart and after onFinalized; every send checks it first.
     */
    private TraceDataReporter reporter;
    /**
     * Startup times cached by receiveStartUpTime while no reporter is held; they stay 0 if none
     * arrived.
     */
    private long pendingStartTime;
    private long pendingEndTime;
    /**
     * Ensures the cached startup time goes out at most once; it is cleared by the first onStart or
     * by onFinalized.
     */
    private boolean needsStartupTime = true;
    private static String bizCode = "TB";
    private static String customCategory = "TCD";
    private static String pointCategory = "P";
    private static String auditCategory = "AUDIT";

    @Override
    public void onInit(TraceDataReporter reporter, TraceDebugMode mode) {

    }

    @Override
    public void onStart(TraceDataReporter reporter, TraceDebugMode mode) {
        this.reporter = reporter;
        if(needsStartupTime) {
            // If no startup time was received before this point, the pending values are still 0,
            // and 0 and 0 are sent.
            reporter.sendStartupTime(bizCode, pendingStartTime, pendingEndTime);
            needsStartupTime = false;
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onFinalized() {
        reporter = null;
        pendingStartTime = 0;
        pendingEndTime = 0;
        needsStartupTime = false;
    }

    @Override
    public List<TraceDebugMode> enableDumpTinyPage() {
        return null;
    }

    @Override
    public boolean supportTraceDebug(String s) {
        return false;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void receiveAuditData(String point, String dataTitle, String dataContent) {
        // This overload reports result true with no table; the table overload below reports result
        // false.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", point);
        jsonObject.put("measure", dataTitle);
        jsonObject.put("suggestion", dataContent);
        jsonObject.put("result", true);
        if(reporter != null) {
            // Audit records pass an empty string where custom data passes bizCode, and they are
            // stamped with the time of sending.
            reporter.sendTraceData(TraceDataBean.obtain("", pointCategory, auditCategory, System.currentTimeMillis(), JSON.toJSONString(jsonObject)));
        }
    }

    @Override
    public void receiveCustomData(String key, long beatTime, String payLoad) {
        if(reporter != null) {
            reporter.sendTraceData(TraceDataBean.obtain(bizCode, customCategory, key, beatTime, payLoad));
        }
    }

    @Override
    public void onDumpTinyPage(long l, byte[] bytes, JSONArray jsonArray) {

    }

    @Override
    public void receiveStartUpTime(long l, long l1) {
        // Without a reporter, the pair is cached, and a later call overwrites an earlier one, so
        // only the last pair is sent at onStart.
        if(reporter != null) {
            reporter.sendStartupTime(bizCode, l, l1);
        } else {
            pendingStartTime = l;
            pendingEndTime = l1;
        }
    }

    @Override
    public long getTinyAppStartupBaseTime() {
        return 0;
    }

    @Override
    public void receiveCustomData(String key, long beatTime, long beatEndTime, String payLoad) {
        if(reporter != null) {
            // Same as the other custom-data method, but it also passes an end time.
            reporter.sendTraceData(TraceDataBean.obtain(bizCode, customCategory, key, beatTime, beatEndTime, payLoad));
        }
    }

    @Override
    public void receiveAuditData(String key, String title, String measure, ArrayList<String> colNames, ArrayList<ArrayList<String>> colValues) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", key);
        jsonObject.put("measure", title);
        jsonObject.put("suggestion", measure);
        jsonObject.put("result", false);
        // colNames and colValues are serialized as a JSON array of strings and an array of string
        // arrays.
        jsonObject.put("titles", colNames);
        jsonObject.put("values", colValues);
        if(reporter != null) {
            reporter.sendTraceData(TraceDataBean.obtain("", pointCategory, auditCategory, System.currentTimeMillis(), JSON.toJSONString(jsonObject)));
        }
    }

    @Override
    public boolean disableNativePerfCollector(String collectEvent) {
        return false;
    }

    @Override
    public long getNativePerfCollectorBeatTime() {
        return 0;
    }

    @Override
    public boolean filterWebViewResource(String url) {
        return false;
    }
}
