package com.alibaba.ariver.engine.api.bridge;

/**
 * Stand-in for the mini-app runtime's bridge between a page renderer and its page's scripts (a
 * native renderer has none; the program's files only name the type).
 */
public interface RenderBridge {

    /** Sends a message to the page's scripts; the callback (may be null) gets the page's answer. */
    void sendToRender(com.alibaba.ariver.engine.api.bridge.model.RenderCallContext context,
                      com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback callback);
}
