package com.alibaba.ariver.websocket.proxy;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's websocket extension point: asked before a page's websocket
 * connects (with the call's parameters and its answer callback); true stops the connection.
 */
public interface ConnectSocketInterceptPoint extends Extension {

    boolean interceptConnectSocket(Page page, JSONObject params, BridgeCallback bridgeCallback);
}
