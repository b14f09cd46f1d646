/** Stand-in for the web-app prefetch library's PrefetchDataCallback: the end of one page-data prefetch. */
package com.taobao.weaver.prefetch;

public interface PrefetchDataCallback {
    void onComplete(PrefetchDataResponse response);

    void onError(String code, String message);
}
