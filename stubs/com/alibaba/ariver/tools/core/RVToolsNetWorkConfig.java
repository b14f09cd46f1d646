package com.alibaba.ariver.tools.core;

/**
 * Stand-in for the mini-app debugging tools' network config: the debugging server's websocket
 * url, the app id and the device id the server gave in its handshake.
 */
public class RVToolsNetWorkConfig {

    private String url;
    private String appId;
    private String deviceId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
