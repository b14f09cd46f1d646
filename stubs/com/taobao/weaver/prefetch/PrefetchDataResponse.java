/** Stand-in for the web-app prefetch library's PrefetchDataResponse: the prefetched data of a page and how long (s) it stays fresh. */
package com.taobao.weaver.prefetch;

import java.util.Map;

public class PrefetchDataResponse {
    public Map<String, Object> data;
    public long maxAge;
}
