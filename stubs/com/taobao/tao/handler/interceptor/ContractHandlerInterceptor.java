/** Stand-in for the host app framework's ContractHandlerInterceptor: a plain stand-in with the members its callers use. */
package com.taobao.tao.handler.interceptor;

public class ContractHandlerInterceptor implements com.taobao.tao.handler.inter.HandlerInterceptor {
    public ContractHandlerInterceptor(Object a0) {
    }
}
