/** Stand-in for the Weex renderer's WXBridgeManager: answers a page's module call by its callback id; no script engine runs here, so no page receives the answer. */
package com.taobao.weex.bridge;

public class WXBridgeManager {
    private static final WXBridgeManager INSTANCE = new WXBridgeManager();

    public static WXBridgeManager getInstance() {
        return INSTANCE;
    }

    public void callback(String instanceId, String callbackId, Object data) {
    }
}
