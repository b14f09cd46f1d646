package com.alibaba.ariver.kernel.api.node;

/**
 * Stand-in for the mini-app runtime's tree node: what an app or a page is to the runtime (the
 * thing extensions and bridge calls are bound to).
 */
public interface Node {
}
