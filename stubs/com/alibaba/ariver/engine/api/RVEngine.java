package com.alibaba.ariver.engine.api;

/**
 * Stand-in for the mini-app runtime's engine of an app: gives its worker router.
 */
public interface RVEngine {
    EngineRouter getEngineRouter();

    /** The bridge that a page's calls to native code go through. */
    default com.alibaba.ariver.engine.api.bridge.NativeBridge getBridge() {
        return new com.alibaba.ariver.engine.api.bridge.NativeBridge();
    }
}
