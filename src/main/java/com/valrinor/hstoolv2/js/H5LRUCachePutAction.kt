/*
 * Stores a string under a key in the same cache the get action reads, taking both from a JSON
 * object in params.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.js.HSCommonWvPlugin

object H5LRUCachePutAction : HSCommonWvPlugin.HSPluginAction {
    override fun execute(
        params: String?,
        wvCallBackContext: WVCallBackContext?
    ): Boolean {
        try {
            val jsonObject = JSON.parseObject(params)
            val edit = H5LRUCacheGetAction.getDiskLRUCache().edit(jsonObject.getString("key"))
            // The library returns null while another editor holds this key.
            if (edit == null) {
                wvCallBackContext?.error()
                return true
            }
            edit[0] = jsonObject.getString("value")
            // Until commit, readers never see the new value.
            edit.commit()
            wvCallBackContext?.success()
        } catch (e: Exception) {
            wvCallBackContext?.error()
        }
        return true
    }

    override fun actionName(): String = "putLRUCache"

}
