package com.alibaba.ariver.kernel.api.extension.bridge;

import com.alibaba.ariver.kernel.api.security.Permission;

/**
 * Stand-in for the mini-app runtime's simple bridge extension: a bridge extension that demands no
 * permission and has nothing to set up or let go.
 */
public abstract class SimpleBridgeExtension implements BridgeExtension {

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
