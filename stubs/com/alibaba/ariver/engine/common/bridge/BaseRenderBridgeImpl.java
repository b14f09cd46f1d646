package com.alibaba.ariver.engine.common.bridge;

import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.kernel.api.node.Node;

/**
 * Stand-in for the mini-app runtime's base of a renderer's bridge: made for a node; a message
 * sent to the page goes to the renderer's own delivery (executeSendToRender).
 */
public abstract class BaseRenderBridgeImpl implements RenderBridge {

    private final Node node;

    public BaseRenderBridgeImpl(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }

    @Override
    public void sendToRender(RenderCallContext context, SendToRenderCallback callback) {
        executeSendToRender(context, callback);
    }

    public abstract void executeSendToRender(RenderCallContext context, SendToRenderCallback callback);
}
