/*
 * Declares operations for firing a named event or a string-to-string parameter map at a Weex
 * instance, handling goods-list events with their player context and controller, and opening a
 * URL.
 */
package com.taobao.avplayer.common;

import com.taobao.avplayer.DWContext;
import com.taobao.avplayer.playercontrol.goodslist.DWGoodsListController;
import com.taobao.weex.WXSDKInstance;

import java.util.Map;

public interface IDWEventAdapter {
    void fireWeexEvent(WXSDKInstance instance, String event);

    void fireWeexEventWithParams(WXSDKInstance instance, Map<String, String> params);

    void handleGoodsListEvent(DWContext context, DWGoodsListController controller, Map<String, String> params);

    void openUrl(String url);
}
