/*
 * Looks up a room's cached info, using params as the room id, and returns it to the page as a JSON
 * object. A missing entry produces an error callback.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.taobao.windvane.jsbridge.WVResult
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.valrinor.hstoolv2.cache.RoomCacheManager
import org.json.JSONObject

/**
 *帮我们设计方案中获取房间的具体信息
 */
object RoomInfoAction : HSCommonWvPlugin.HSPluginAction {

    override fun execute(
        params: String,
        wvCallBackContext: WVCallBackContext
    ): Boolean {
        val data = RoomCacheManager.getRoomInfoById(params)
        if (data != null) {
            val wvResult = WVResult()
            runCatching {
                // This throws if the cached string is not a JSON object. runCatching turns that
                // into an error callback instead of letting it escape execute.
                val result = JSONObject(data)
                wvResult.setData(result)
                wvCallBackContext.success(wvResult)
            }.onFailure {
                wvCallBackContext.error()
            }
        } else {
            wvCallBackContext.error()
        }
        return true
    }

    override fun actionName(): String {
        return "getRoomInfoById"
    }
}
