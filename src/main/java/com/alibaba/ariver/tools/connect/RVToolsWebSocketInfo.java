/*
 * Immutable carrier for the WebSocket URL a fetcher produces; an empty URL marks a failed lookup.
 */
package com.alibaba.ariver.tools.connect;

public class RVToolsWebSocketInfo {

    private final String url;

    public RVToolsWebSocketInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
