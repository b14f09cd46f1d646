package com.alibaba.ariver.kernel.common.network.http;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mini-app runtime's http response: the status code, the header fields and the
 * body stream a network answer is copied into.
 */
public class RVHttpResponse {

    private int statusCode;
    private Map<String, List<String>> headers;
    private InputStream resStream;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setResStream(InputStream resStream) {
        this.resStream = resStream;
    }

    public InputStream getResStream() {
        return resStream;
    }
}
