/*
 * Supplies the WebSocket URL to connect to; WebSocketInfoFetcherFactory picks the implementation
 * from the launch bundle.
 */
package com.alibaba.ariver.tools.connect;

public interface WebSocketInfoFetcher {

    RVToolsWebSocketInfo getWebSocketInfo();
}
