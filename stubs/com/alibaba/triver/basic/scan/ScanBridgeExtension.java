package com.alibaba.triver.basic.scan;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;

/**
 * Stand-in for the mini-app container's basic scan bridge: the scan action a host replaces with
 * its own scanner. Without one it answers that the action is not found.
 */
public class ScanBridgeExtension implements BridgeExtension {

    @ActionFilter
    public void scan(@BindingNode(App.class) App app,
                     @BindingParam(name = "type") String type,
                     @BindingCallback BridgeCallback bridgeCallback) {
        bridgeCallback.sendBridgeResponse(BridgeResponse.NOT_FOUND);
    }

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }

    @Override
    public Permission permit() {
        return null;
    }
}
