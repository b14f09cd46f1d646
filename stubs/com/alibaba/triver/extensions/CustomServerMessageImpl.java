package com.alibaba.triver.extensions;

import com.alibaba.ariver.app.extensions.CustomServerMsgExtension;

/**
 * Stand-in for the mini-app container's extension for a host's own server messages; no building
 * code sends one, so it only lives and ends with its app.
 */
public class CustomServerMessageImpl implements CustomServerMsgExtension {

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }
}
