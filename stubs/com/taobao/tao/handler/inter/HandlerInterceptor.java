/** Stand-in for the host app framework's HandlerInterceptor: a plain stand-in with the members its callers use. */
package com.taobao.tao.handler.inter;

public interface HandlerInterceptor {
}
