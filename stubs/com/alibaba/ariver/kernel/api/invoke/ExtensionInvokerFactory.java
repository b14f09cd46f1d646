package com.alibaba.ariver.kernel.api.invoke;

/**
 * Stand-in for the mini-app runtime's invoker factory: the proxy that wraps calls into
 * extensions. The runtime engine is not present, so it adds nothing.
 */
public interface ExtensionInvokerFactory {
}
