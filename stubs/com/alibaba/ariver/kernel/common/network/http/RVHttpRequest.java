package com.alibaba.ariver.kernel.common.network.http;

/**
 * Stand-in for the mini-app runtime's http request: method, url, body and timeout, made by its
 * builder.
 */
public class RVHttpRequest {

    private String method;
    private String url;
    private byte[] requestData;
    private int timeout;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public byte[] getRequestData() {
        return requestData;
    }

    public int getTimeout() {
        return timeout;
    }

    public static class Builder {
        private final RVHttpRequest request = new RVHttpRequest();

        public Builder method(String method) {
            request.method = method;
            return this;
        }

        public Builder url(String url) {
            request.url = url;
            return this;
        }

        public Builder requestData(byte[] requestData) {
            request.requestData = requestData;
            return this;
        }

        public Builder timeout(int timeout) {
            request.timeout = timeout;
            return this;
        }

        public RVHttpRequest build() {
            return request;
        }
    }
}
