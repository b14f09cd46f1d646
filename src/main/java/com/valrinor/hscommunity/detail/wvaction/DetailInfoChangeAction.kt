/*
 * Bridge action "detailInfoChange" that reads commentTotal and likedTotal from the page's JSON and
 * forwards them to a settable callback.
 */
package com.valrinor.hscommunity.detail.wvaction

import android.taobao.windvane.jsbridge.WVCallBackContext
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import org.json.JSONObject

//评论数和点赞数
object DetailInfoChangeAction : HSCommonWvPlugin.HSPluginAction {
    override fun actionName(): String {
        return "detailInfoChange"
    }
    /**
     * A single slot on a singleton, so setting it replaces any earlier listener; while it is null,
     * the values are dropped.
     */
    var callBack: ((commentTotal: Int, likedTotal: Int) -> Unit)? = null

    override fun execute(params: String, wvCallBackContext: WVCallBackContext): Boolean {
        try {
            val paramsAsJson = JSONObject(params)
            // optInt gives 0 for a missing or non-numeric key, so absent counts reach the callback
            // as 0.
            val commentTotal = paramsAsJson.optInt("commentTotal")
            val likedTotal = paramsAsJson.optInt("likedTotal")
            callBack?.invoke(commentTotal, likedTotal)
        }catch (_: Exception) {
        }

        // Returns true even when parsing throws, and the WVCallBackContext is never answered.
        return true
    }
}
