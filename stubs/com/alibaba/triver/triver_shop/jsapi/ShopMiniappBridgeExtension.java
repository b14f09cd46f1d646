package com.alibaba.triver.triver_shop.jsapi;

import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;

/**
 * Stand-in for the mini-app container's shop bridge (plain: its shop actions belong to the
 * container's engine, which is not present).
 */
public class ShopMiniappBridgeExtension implements BridgeExtension {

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
