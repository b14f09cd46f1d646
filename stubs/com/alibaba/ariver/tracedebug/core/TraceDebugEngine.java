package com.alibaba.ariver.tracedebug.core;

import android.os.Bundle;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;

/**
 * Stand-in for the mini-app trace debugger's engine: installed on an app in a mode, connected to
 * the debugging server from the start page, with its client type and data reporter.
 */
public interface TraceDebugEngine {

    void clearWebViewCache(Page page);

    void forceSetWebSocketAddr(String webSocketAddr);

    String getClientType();

    TraceDebugMode getDebugMode();

    TraceDataReporter getReporter();

    void init(Page startPage);

    void initialTraceDebug(Page startPage, long tinyStartTime);

    void install(App app, Bundle bundle, TraceDebugMode traceDebugMode);

    boolean isActive();

    boolean isConnected();

    void uninstall(App app);
}
