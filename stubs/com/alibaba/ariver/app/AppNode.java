package com.alibaba.ariver.app;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.node.Node;

/**
 * Stand-in for the mini-app runtime's app node: the base of a running app as a runtime node (an
 * app that can be asked to exit, among the rest of App).
 */
public abstract class AppNode implements App, Node {
}
