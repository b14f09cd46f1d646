/*
 * Static entry points that hand WindVane event listeners to WVEventService and forward a named
 * event with a string payload to page JavaScript through WVStandardEventCenter, with or without a
 * target web view.
 */
package com.talvario.designerbrowser.event;

import android.taobao.windvane.service.WVEventListener;
import android.taobao.windvane.service.WVEventService;
import android.taobao.windvane.standardmodal.WVStandardEventCenter;
import android.taobao.windvane.webview.IWVWebView;

public class TalvarioEventManager {

    /**
     * Hands the caller's own listener to the same WVEventService call that the no-argument
     * overload uses.
     */
    public static void registerEvent(WVEventListener eventListener) {
        WVEventService.c().a(eventListener);
    }

    /**
     * Each call registers a new TalvarioEventListener instance.
     */
    public static void registerEvent() {
        WVEventService.c().a(new TalvarioEventListener());
    }

    public static void postEventToJs(String event, String data) {
        WVStandardEventCenter.postNotificationToJS(event, data);
    }

    public static void postEventToJs(IWVWebView webView, String event, String data) {
        WVStandardEventCenter.postNotificationToJS(webView, event, data);
    }


}
