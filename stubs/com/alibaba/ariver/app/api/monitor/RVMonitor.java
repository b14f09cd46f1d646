package com.alibaba.ariver.app.api.monitor;

import java.util.Map;

/**
 * Stand-in for the mini-app runtime's monitor: records an error line and a flow step.
 */
public interface RVMonitor {

    void errorLog(String bizType, String message, String module, String appId, String pageUrl, Map<String, String> extras);

    void flowLog(String eventName, String message, String module, String appId, String pageUrl, Map<String, Object> extras);
}
