/*
 * Looks the URL up through ConnectHelper, blocking up to 3 seconds; failure or timeout gives an
 * empty URL.
 */
package com.alibaba.ariver.tools.connect;

public class PcSideWebSocketInfoFetcher implements WebSocketInfoFetcher {


    @Override
    public RVToolsWebSocketInfo getWebSocketInfo() {
        String url = ConnectHelper.requestWebSocketServerUrlSync();
        return new RVToolsWebSocketInfo(url);
    }
}
