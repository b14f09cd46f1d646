/*
 * Answers the "getFileCache" bridge call with a local file path for a URL. It first asks
 * H5CacheManager for a cached path, and if none comes back it downloads the URL through
 * H5Downloader and prefixes the returned path with LOCAL_FILE_HOST. Both routes end in the same
 * success callback, which wraps the path in a JSON object under "filePath". A failed download
 * reports an error with no data.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.taobao.windvane.jsbridge.WVResult

import com.evrinex.valrinor.util.Log
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.valrinor.hstoolv2.cache.H5CacheManager
import com.valrinor.hstoolv2.cache.H5Downloader
import com.valrinor.hstoolv2.cache.H5DownloaderListener

import org.json.JSONObject

object FileCacheAction : HSCommonWvPlugin.HSPluginAction {

    override fun execute(
        originUrl: String,
        wvCallBackContext: WVCallBackContext
    ): Boolean {
        // Only "%20" sequences become spaces and other percent escapes stay, so "a%20b.png" is
        // looked up and downloaded as "a b.png".
        val url = originUrl.replace("%20", " ")
        Log.d("FileCacheAction", url)
        val successRunnable: (String) -> Unit = {
            val result = WVResult()
            val uri = JSONObject()
            uri.put("filePath", it)
            result.setData(uri)
            result.setResult("HY_SUCCESS")
            Log.d("FileCacheAction", "successRunnable:$uri")
            wvCallBackContext.success(result)
        }
        val failRunnable = {
            wvCallBackContext.error()
        }
        // The cache answers through a callback, where null means a miss and starts the download.
        H5CacheManager.get(url) {
            when {
                it != null -> {
                    Log.d("FileCacheAction", "has onSuccess:$it")
                    successRunnable.invoke(it)
                }
                else -> {
                    H5Downloader.download(url, object : H5DownloaderListener {
                        override fun onSuccess(path: String) {
                            Log.d("FileCacheAction", "onSuccess:${H5CacheManager.LOCAL_FILE_HOST}$path")
                            // Only downloaded paths get LOCAL_FILE_HOST in front, while a cached
                            // path is passed on as H5CacheManager returned it.
                            successRunnable.invoke("${H5CacheManager.LOCAL_FILE_HOST}$path")
                        }

                        override fun onFail() {
                            Log.d("FileCacheAction", "onFail")
                            failRunnable.invoke()
                        }

                    })
                }
            }
        }
        // True is returned before the lookup or download finishes, so the page gets its answer
        // only through the callback.
        return true
    }

    override fun actionName(): String {
        return "getFileCache"
    }
}
