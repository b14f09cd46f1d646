package com.alibaba.ariver.engine.api.bridge;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;

/**
 * Stand-in for the mini-app runtime's bridge response helper: answers a pending bridge call once
 * through its callback; later answers are dropped.
 */
public class BridgeResponseHelper {

    private final BridgeCallback mCallback;
    private boolean mSent;

    public BridgeResponseHelper(BridgeCallback callback) {
        mCallback = callback;
    }

    public synchronized void sendBridgeResponse(BridgeResponse response) {
        if (mSent || mCallback == null) {
            return;
        }
        mSent = true;
        mCallback.sendBridgeResponse(response);
    }
}
