package com.alibaba.ariver.kernel.api.node;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the mini-app runtime's node-aware extension: told which node (of its node type) it
 * works for.
 */
public interface NodeAware<T extends Node> {

    Class<T> getNodeType();

    void setNode(WeakReference<T> node);
}
