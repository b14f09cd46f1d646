/*
 * Checks each websocket connect request against the domain whitelist. A null page or null params
 * gets an invalid-param response and the method returns true. A URL that DomainNameController
 * rejects gets an error response and also returns true. An allowed URL returns false and sends no
 * response.
 */
package com.alibaba.triver.kit.api.point.impl;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.websocket.proxy.ConnectSocketInterceptPoint;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.common.DomainNameController;

/**
 * 拦截不在域名白名单内的webSocket连接请求。
 */
public class WebSocketInterceptPoint implements ConnectSocketInterceptPoint {

    @Override
    public boolean interceptConnectSocket(Page page, JSONObject params, BridgeCallback bridgeCallback) {
        if(params == null || page == null) {
            if(bridgeCallback != null) {
                bridgeCallback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            }
            return true;
        }
        else {
            // Both the URL and the "__appxDomain" value are read from params and are null when the
            // key is absent; DomainNameController receives them as they are.
            if(DomainNameController.isDomainAllowed(params.getString("url"), page, params.getString("__appxDomain"))) {
                return false;
            }
            if(bridgeCallback != null) {
                bridgeCallback.sendBridgeResponse(BridgeResponse.newError(-1, "please insure your url  is in domain whitelist"));
            }
            return true;
        }
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }
}
