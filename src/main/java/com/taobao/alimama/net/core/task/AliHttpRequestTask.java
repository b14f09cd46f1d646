/*
 * Describes one HTTP request: a Builder gathers the URL, retry policy, enabled flag, retry count,
 * timeouts and headers, and the constructor copies them into fields that are then only read. It
 * also decides how result codes are classified.
 */
package com.taobao.alimama.net.core.task;

import com.taobao.alimama.net.core.state.NetRequestRetryPolicy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AliHttpRequestTask extends AbsNetRequestTask {
    private int connectTimeout;
    private Map<String, String> headers;
    private boolean enabled;
    private int readTimeout;
    private int retryTimes;

    @Override
    public boolean isNetworkError(String code) {
        // A code such as "-1" counts as a network error, but "404" does not. A null code throws
        // NullPointerException here.
        return code.startsWith("-");
    }

    @Override
    public boolean isSuccessCode(String code) {
        // Calling equals on the literal makes a null code return false instead of throwing. Only
        // the exact string "200" is a success, so "201" and " 200" are not.
        return "200".equals(code);
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public int getRetryTimes() {
        return this.retryTimes;
    }

    public boolean isEnabled() {
        return this.enabled;
    }


    /**
     * Values are copied out of the builder here, so later calls on the same builder do not change
     * a task that has already been built.
     */
    public AliHttpRequestTask(Builder builder) {
        super(builder.url, builder.retryPolicy);
        this.enabled = builder.enabled;
        this.retryTimes = builder.retryTimes;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        // Headers are never null here. They are an empty map when none were added, otherwise a
        // read-only copy of the builder's map.
        this.headers = builder.headers == null
                ? Collections.<String, String>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(builder.headers));
    }

    /**
     * Defaults are enabled, 3 retries and 30000 for both timeouts. Only the URL and the retry
     * policy must be given.
     */
    public static class Builder {
        private final String url;
        private boolean enabled = true;
        private int retryTimes = 3;
        private int connectTimeout = 30000;
        private Map<String, String> headers;
        private int readTimeout = 30000;
        private Map<String, String> extraHeaders;
        private final NetRequestRetryPolicy retryPolicy;

        public Builder(String url, NetRequestRetryPolicy retryPolicy) {
            this.url = url;
            this.retryPolicy = retryPolicy;
        }

        public Builder addHeader(String key, String value) {
            // The map is created on first use, so a builder with no headers passes null to the
            // task constructor. Adding a key that is already present replaces its value.
            if (this.headers == null) {
                this.headers = new HashMap<>(4);
            }
            this.headers.put(key, value);
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setRetryTimes(int retryTimes) {
            this.retryTimes = retryTimes;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }
    }
}
