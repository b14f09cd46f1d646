/** Stand-in for the web-app prefetch library's PrefetchType: whether a handler takes a page's data prefetch. */
package com.taobao.weaver.prefetch;

public enum PrefetchType {
    SUPPORTED,
    NOT_SUPPORTED
}
