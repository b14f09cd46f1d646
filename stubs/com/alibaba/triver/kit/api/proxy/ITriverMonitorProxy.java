package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.app.api.App;

import java.util.Map;

/**
 * Stand-in for the mini-app container's usage-tracking proxy: a custom event (id, page, three
 * arguments and its parameters), and the properties the next page of an app is tracked with.
 */
public interface ITriverMonitorProxy {

    void customAdvance(String eventId, String pageName, String arg1, String arg2, String arg3, Map<String, String> params);

    /** The same event with a second map of values; the extra values are reported with the first. */
    default void customAdvance(String eventId, String pageName, String arg1, String arg2, String arg3, Map<String, String> params,
                               Map<String, String> extra) {
        Map<String, String> all = new java.util.HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        if (extra != null) {
            all.putAll(extra);
        }
        customAdvance(eventId, pageName, arg1, arg2, arg3, all);
    }

    void updateNextPageProperties(App app, Map<String, String> properties);
}
