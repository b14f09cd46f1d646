/** Stand-in for the host app framework's OfficeToolHandlerInterceptor: a plain stand-in with the members its callers use. */
package com.taobao.tao.handler.interceptor;

public class OfficeToolHandlerInterceptor implements com.taobao.tao.handler.inter.HandlerInterceptor {
    public OfficeToolHandlerInterceptor(Object a0) {
    }
}
