/** Stand-in for the host app framework's PicShareHandlerInterceptor: a plain stand-in with the members its callers use. */
package com.taobao.tao.handler.interceptor;

public class PicShareHandlerInterceptor implements com.taobao.tao.handler.inter.HandlerInterceptor {
    public PicShareHandlerInterceptor(Object a0) {
    }
}
