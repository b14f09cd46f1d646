/** Stand-in for the host app framework's WxqqHandlerInterceptor: a plain stand-in with the members its callers use. */
package com.taobao.tao.handler.interceptor;

public class WxqqHandlerInterceptor implements com.taobao.tao.handler.inter.HandlerInterceptor {
    public WxqqHandlerInterceptor(Object a0) {
    }
}
