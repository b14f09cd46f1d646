/** Stand-in for the host app framework's HandlerMapping: a plain stand-in with the members its callers use. */
package com.taobao.tao.handler.inter;

public interface HandlerMapping {
    default com.taobao.tao.handler.inter.HandlerExecutionChain a(com.taobao.tao.handler.ShareActionDispatcher a0) { return null; }

    default com.taobao.tao.handler.inter.HandlerExecutionChain getHandler(com.taobao.tao.handler.ShareActionDispatcher a0) { return null; }
}
