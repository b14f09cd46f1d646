/** Stand-in for the adapter SDK's AliMonitorAdaptService: the monitoring and page-tracking service the host app provides to SDKs. */
package com.ali.adapt.api.monitor;

import java.util.Map;

public interface AliMonitorAdaptService {
    void commitCount(String module, String monitorPoint, String dimensionValueJson, double value, Map<String, String> measure);

    void commitFail(String module, String monitorPoint, String dimensionValueJson, String errorCode, String errorMsg, Map<String, String> args);

    void commitKeyBizTrace(String module, String monitorPoint, Map<String, String> dimensionKeyValue, Map<String, String> measureKeyValue);

    void commitSuccess(String module, String monitorPoint, String dimensionValueJson, Map<String, String> measure);

    void event(String eventId, AliMonitorBehavior behavior);

    void pageAppear(Object pageObject);

    void pageDisAppear(Object pageObject);

    void updateNextPageProperties(Map<String, String> params);

    void updatePageName(Object pageObject, String pageName);

    void updatePageProperties(Object pageObject, Map<String, String> properties);

    void updateUserAccount(String nick, String userId);
}
