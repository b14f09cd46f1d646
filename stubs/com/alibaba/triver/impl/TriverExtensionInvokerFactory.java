package com.alibaba.triver.impl;

import com.alibaba.ariver.kernel.api.invoke.ExtensionInvokerFactory;

/**
 * Stand-in for the mini-app container's own extension invoker factory (plain: the runtime engine
 * is not present).
 */
public class TriverExtensionInvokerFactory implements ExtensionInvokerFactory {
}
