package com.alibaba.ariver.app.api.monitor;

import java.util.Map;

/**
 * Stand-in for the mini-app runtime's monitor: records an error line.
 */
public interface RVMonitor {

    void errorLog(String bizType, String message, String module, String appId, String pageUrl, Map<String, String> extras);
}
