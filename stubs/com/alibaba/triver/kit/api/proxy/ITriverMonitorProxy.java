package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.app.api.App;

import java.util.Map;

/**
 * Stand-in for the mini-app container's usage-tracking proxy: a custom event (id, page, three
 * arguments and its parameters), and the properties the next page of an app is tracked with.
 */
public interface ITriverMonitorProxy {

    void customAdvance(String eventId, String pageName, String arg1, String arg2, String arg3, Map<String, String> params);

    void updateNextPageProperties(App app, Map<String, String> properties);
}
