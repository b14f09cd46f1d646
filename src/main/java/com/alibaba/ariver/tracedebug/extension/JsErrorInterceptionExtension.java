/*
 * Forwards errors from the JS engine and from workers to the debug reporter as trace records. Both
 * callbacks share reportError, which packs the page and message into JSON and sends it with type
 * "J" and category "SCRIPT". The record is stamped with the current wall-clock time. The lifecycle
 * hooks do nothing.
 */
package com.alibaba.ariver.tracedebug.extension;

import com.alibaba.ariver.engine.api.point.JsErrorInterceptPoint;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.fastjson.JSONObject;

public class JsErrorInterceptionExtension implements JsErrorInterceptPoint {

    private TraceDataReporter reporter;

    public JsErrorInterceptionExtension(TraceDataReporter reporter) {
        this.reporter = reporter;
    }

    /**
     * 上报错误数据给调试端
     *
     * @param page 页面
     * @param message 错误信息
     */
    private void reportError(String page, String message) {
        JSONObject jsApi = new JSONObject();
        jsApi.put("message", message);
        jsApi.put("page", page);
        // Only one timestamp is given, the wall-clock time when the error is intercepted.
        TraceDataBean traceData = TraceDataBean.obtain("", "J",
                "SCRIPT", System.currentTimeMillis(), jsApi.toJSONString());
        reporter.sendTraceData(traceData);
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void onJsEngineErrorIntercept(String page, String message) {
        reportError(page, message);
    }

    @Override
    public void onWorkerErrorIntercept(String page, String message) {
        reportError(page, message);
    }
}
