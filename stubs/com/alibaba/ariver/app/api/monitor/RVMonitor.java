package com.alibaba.ariver.app.api.monitor;

import java.util.Map;

/**
 * Stand-in for the mini-app runtime's monitor: records an error line and a flow step.
 */
public interface RVMonitor {

    void errorLog(String bizType, String message, String module, String appId, String pageUrl, Map<String, String> extras);

    void flowLog(String eventName, String message, String module, String appId, String pageUrl, Map<String, Object> extras);

    /** Records an error of a page (its type, code and message, with extras); by default as an error line. */
    default void error(com.alibaba.ariver.app.api.Page page, String type, String code, String message,
                       Map<String, ?> extras, Map<String, ?> options) {
        errorLog(type, code + ": " + message, "Monitor",
                page != null && page.getApp() != null ? page.getApp().getAppId() : "",
                page != null ? page.getPageURI() : "", null);
    }
}
