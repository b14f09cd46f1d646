package com.alibaba.ariver.engine.api.bridge.model;

/**
 * Stand-in for the mini-app runtime's exit callback of a renderer: told once the renderer has
 * exited.
 */
public interface ExitCallback {

    void afterProcess(boolean exited);
}
