/*
 * Immutable record of one injected HTTP failure: the request URL, the mocked response body, and a
 * status that the manager fills with the injection case number (1 to 7) rather than an HTTP code.
 */
package com.alibaba.ariver.tools.biz.injecttest;

import com.alibaba.fastjson.JSONObject;

/**
 * http的注入测试结果。
 *
 */
public class HttpInjectTestResult {
    private final String url;
    private final int status;
    private final JSONObject response;

    public HttpInjectTestResult(String url, int status, JSONObject response) {
        this.url = url;
        this.status = status;
        this.response = response;
    }

    public int getStatus() {
        return status;
    }

    public JSONObject getResponse() {
        return response;
    }

    public String getUrl() {
        return url;
    }
}
