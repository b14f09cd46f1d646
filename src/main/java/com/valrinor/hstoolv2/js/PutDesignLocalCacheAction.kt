/*
 * Handles the putDesignLocalCache bridge call: in a coroutine launched in appScope, parses params
 * into a DesignLocalCache, stores it through DesignLocalCacheManager, then answers the callback on
 * the main thread.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.talvario.android.common.appScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PutDesignLocalCacheAction : HSCommonWvPlugin.HSPluginAction {
    override fun execute(
        params: String?,
        wvCallBackContext: WVCallBackContext?
    ): Boolean {
        // True is returned at once, and the callback is answered later from this coroutine.
        appScope.launch {
            params?.let {
                val cache = try {
                    JSON.parseObject(params,DesignLocalCache::class.java)
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        wvCallBackContext?.error()
                    }
                    // Returning here skips the success call below, so a parse failure reports only
                    // an error.
                    return@launch
                }
                cache?.let {
                    DesignLocalCacheManager.put(it)
                }
            }

            // Null params, or JSON that parses to null, store nothing but still report success.
            withContext(Dispatchers.Main) {
                wvCallBackContext?.success()
            }
        }
        return true
    }

    override fun actionName(): String {
        return "putDesignLocalCache"
    }

}
