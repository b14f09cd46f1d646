/*
 * Callback that reports a cache file, its URL and the percentage now available.
 */
package com.taobao.taobaoavsdk.spancache.library;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
