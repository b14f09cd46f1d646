package com.alibaba.ariver.tracedebug.point;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.core.TraceDebugMode;

/**
 * Stand-in for the mini-app trace debugger's extension point: what the host says about tracing
 * an app (whether it is supported, which resources to leave out, native performance sampling,
 * the start time, in which modes a page's dump is taken: none unless it says) and is told when
 * tracing starts and stops and given a page's dump.
 */
public interface TraceDebugPoint extends Extension {

    boolean supportTraceDebug(String appId);

    boolean filterWebViewResource(String url);

    boolean disableNativePerfCollector(String appId);

    long getNativePerfCollectorBeatTime();

    long getTinyAppStartupBaseTime();

    void onInit(TraceDataReporter reporter, TraceDebugMode mode);

    void onStart(TraceDataReporter reporter, TraceDebugMode mode);

    void onStop();

    default java.util.List<TraceDebugMode> enableDumpTinyPage() {
        return null;
    }

    default void onDumpTinyPage(long time, byte[] dump, com.alibaba.fastjson.JSONArray info) {
    }
}
