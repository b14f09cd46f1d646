/** Stand-in for the web-app prefetch library's PrefetchHandler: a handler that decides whether it prefetches a page's data, and fetches it. */
package com.taobao.weaver.prefetch;

import java.util.Map;

public interface PrefetchHandler {
    WMLPrefetchDecision isSupported(String url, Map<String, Object> params);

    String prefetchData(String url, Map<String, Object> params, PrefetchDataCallback callback);
}
