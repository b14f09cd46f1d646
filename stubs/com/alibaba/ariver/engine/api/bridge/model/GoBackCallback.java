package com.alibaba.ariver.engine.api.bridge.model;

/**
 * Stand-in for the mini-app runtime's go-back callback: told whether going back was handled.
 */
public interface GoBackCallback {

    void afterProcess(boolean handled);
}
