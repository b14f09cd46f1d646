/*
 * Bridge action "openInputWindow" that reads replyId and replyTo from the page's JSON and hands
 * them to a settable callback. Errors are swallowed, and true is returned.
 */
package com.valrinor.hscommunity.detail.wvaction

import android.taobao.windvane.jsbridge.WVCallBackContext
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import org.json.JSONObject

//打开输入
object OpenInputWindowAction : HSCommonWvPlugin.HSPluginAction {
    override fun actionName(): String {
        return "openInputWindow"
    }

    /**
     * The only listener slot on this singleton; a new assignment replaces the old one, and null
     * drops calls.
     */
    var callBack: ((replyId: String, replyTo: String) -> Unit)? = null
    override fun execute(params: String, wvCallBackContext: WVCallBackContext): Boolean {
        try {
            val paramsAsJson = JSONObject(params)
            // optString turns missing keys into empty strings, so the callback always receives
            // non-null values.
            val replyId = paramsAsJson.optString("replyId")
            val replyTo = paramsAsJson.optString("replyTo")
            callBack?.invoke(replyId, replyTo)
        } catch (_: Exception) {
        }
        return true
    }
}
