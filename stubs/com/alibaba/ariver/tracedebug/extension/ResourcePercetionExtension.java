package com.alibaba.ariver.tracedebug.extension;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionResponsePoint;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-app trace debugger's resource perception extension: pairs each resource
 * request with its response by url and reports the span (status, url, type, size) to the debugger
 * as a network trace.
 */
public class ResourcePercetionExtension implements ResourcePerceptionRequestPoint, ResourcePerceptionResponsePoint {

    private final App app;
    private final TraceDataReporter reporter;
    private final Map<String, Long> startTimes = new ConcurrentHashMap<>();

    public ResourcePercetionExtension(App app, TraceDataReporter reporter) {
        this.app = app;
        this.reporter = reporter;
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
        startTimes.clear();
    }

    @Override
    public void onResourceRequest(String url, String mime, Map<String, String> header, long time) {
        if (url != null) {
            startTimes.put(url, time);
        }
    }

    @Override
    public void onResourceResponse(String url, int statusCode, String mime, Map<String, String> header, long time, long size) {
        Long startTime = url == null ? null : startTimes.remove(url);
        if (reporter == null) {
            return;
        }
        JSONObject detail = new JSONObject();
        detail.put("httpCode", statusCode);
        detail.put("url", url);
        detail.put("type", mime);
        detail.put("size", size);
        detail.put("header", header);
        reporter.sendTraceData(TraceDataBean.obtain("", "N", "NET", startTime == null ? time : startTime, time,
                detail.toJSONString()));
    }
}
