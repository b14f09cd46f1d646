package com.alibaba.triver.alibaba.api;

import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;

/**
 * Stand-in for the mini-app container's Alibaba account bridge (plain: its user actions belong to the
 * container's engine, which is not present).
 */
public class AlibabaUserBridgeExtension implements BridgeExtension {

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
