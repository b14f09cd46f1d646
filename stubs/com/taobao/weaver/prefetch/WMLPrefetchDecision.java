/** Stand-in for the web-app prefetch library's WMLPrefetchDecision: a handler's answer whether it prefetches a page, with the key the page's data is kept under. */
package com.taobao.weaver.prefetch;

public class WMLPrefetchDecision {
    public PrefetchType status = PrefetchType.NOT_SUPPORTED;
    public String externalKey;
}
