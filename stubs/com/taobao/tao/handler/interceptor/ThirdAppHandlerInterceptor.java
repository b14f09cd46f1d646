/** Stand-in for the host app framework's ThirdAppHandlerInterceptor: a plain stand-in with the members its callers use. */
package com.taobao.tao.handler.interceptor;

public class ThirdAppHandlerInterceptor implements com.taobao.tao.handler.inter.HandlerInterceptor {
    public ThirdAppHandlerInterceptor(Object a0) {
    }
}
