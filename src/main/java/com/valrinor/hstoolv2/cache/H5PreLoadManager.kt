/*
 * Warms the page cache: preLoadRoom passes a URL to downloadIfCacheNotExist, which asks
 * H5CacheManager for a local copy and starts H5Downloader only when the lookup yields null.
 * Download results are only logged and nothing is returned to the caller.
 */
package com.valrinor.hstoolv2.cache

import android.util.Log

object H5PreLoadManager {


    fun preLoadRoom(origin: String) {
        downloadIfCacheNotExist(origin)
    }

    fun downloadIfCacheNotExist(url: String?) {
        // Null or blank URLs are ignored without any lookup.
        if (url.isNullOrBlank()) {
            return
        }
        H5CacheManager.get(url) { h5Path ->
            if (h5Path == null) {
                Log.d(
                    "preload",
                    "preload nocache need Download: $url"
                )
                H5Downloader.download(url, object : H5DownloaderListener {
                    override fun onSuccess(path: String) {
                        Log.d(
                            "preload",
                            "preload success: $url => $path"
                        )
                    }

                    override fun onFail() {
                        Log.d(
                            "preload",
                            "preload onFail: $url"
                        )
                    }
                })
            } else {
                // A non-null result, whether a local file or the asset fallback, means no download
                // starts.
                Log.d(
                    "preload",
                    "preload cache hit , needn't Download: $url"
                )
            }
        }
    }


}
