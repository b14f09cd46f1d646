package com.alibaba.ariver.tracedebug.point;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.core.TraceDebugMode;

/**
 * Stand-in for the mini-app trace debugger's extension point: what the host says about tracing
 * an app (whether it is supported, which resources to leave out, native performance sampling,
 * the start time) and is told when tracing starts and stops.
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
}
