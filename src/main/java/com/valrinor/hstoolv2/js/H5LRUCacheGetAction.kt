/*
 * Reads a string from a disk-backed LRU cache for the JavaScript bridge and returns it to the page
 * in a result field. The cache opens lazily on first use and stays in a shared field, which the
 * put action also reaches through getDiskLRUCache.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.taobao.windvane.jsbridge.WVResult

import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.jakewharton.disklrucache.DiskLruCache
import com.talvario.appinfo.AppGlobals

import java.io.File
import java.io.IOException

import org.json.JSONObject

object H5LRUCacheGetAction : HSCommonWvPlugin.HSPluginAction {
    @JvmField
    var DISKLRUCACHE: DiskLruCache? = null
    override fun execute(
        params: String?,
        wvCallBackContext: WVCallBackContext?
    ): Boolean {

        // A key with no entry gives null, and org.json's put then leaves result out.
        val value = getDiskLRUCache()[params]?.getString(0)
        val result = WVResult()
        val jsonObject = JSONObject()
        jsonObject.put("result", value)
        result.setData(jsonObject)
        result.setResult("HY_SUCCESS")
        wvCallBackContext?.success(result)
        return true
    }

    override fun actionName(): String = "getLRUCache"

    @Throws(IOException::class)
    fun getDiskLRUCache(): DiskLruCache {
        if (DISKLRUCACHE == null) {
            val cacheDir = AppGlobals.getApplication().cacheDir
            // Version 1, one value per entry, capped at 50 * 1024 * 1024 = 52,428,800 bytes,
            // beyond which least recently used entries are evicted.
            DISKLRUCACHE = DiskLruCache.open(File(cacheDir, "hs_h5_disklru"), 1, 1, 50 * 1024 * 1024L)
        }
        return DISKLRUCACHE!!
    }
}
