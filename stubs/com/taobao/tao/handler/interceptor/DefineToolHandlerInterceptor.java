/** Stand-in for the host app framework's DefineToolHandlerInterceptor: a plain stand-in with the members its callers use. */
package com.taobao.tao.handler.interceptor;

public class DefineToolHandlerInterceptor implements com.taobao.tao.handler.inter.HandlerInterceptor {
    public DefineToolHandlerInterceptor(Object a0) {
    }
}
