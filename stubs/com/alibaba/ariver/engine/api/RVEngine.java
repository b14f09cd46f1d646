package com.alibaba.ariver.engine.api;

/**
 * Stand-in for the mini-app runtime's engine of an app: gives its worker router.
 */
public interface RVEngine {
    EngineRouter getEngineRouter();
}
