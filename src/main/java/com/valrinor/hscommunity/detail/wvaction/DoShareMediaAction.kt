/*
 * Bridge action "doShareMedia" that reads share fields from the page's JSON and passes all eight
 * to one settable callback. Parsing errors are swallowed, and the callback context is never
 * answered.
 */
package com.valrinor.hscommunity.detail.wvaction

import android.taobao.windvane.jsbridge.WVCallBackContext
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import org.json.JSONObject

//分享
object DoShareMediaAction : HSCommonWvPlugin.HSPluginAction {
    override fun actionName(): String {
        return "doShareMedia"
    }
    @JvmField
    var callBack: ((imageShowUrl: String, type: Int, avatar: String, fullName: String, userId: String, valrinorId: String, from: String, hasWatermark: Boolean) -> Unit)? = null

    fun setCallBack(callBack: (imageShowUrl: String, type: Int, avatar: String, fullName: String, userId: String, valrinorId: String, from: String, hasWatermark: Boolean) -> Unit) {
        this.callBack = callBack
    }

    override fun execute(params: String, wvCallBackContext: WVCallBackContext): Boolean {
        try {
            val paramsAsJson = JSONObject(params)
            // The JSON key is "url", not imageShowUrl; optString gives an empty string for this or
            // any other missing key.
            val imageShowUrl = paramsAsJson.optString("url")
            val type = paramsAsJson.optInt("type")
            val avatar = paramsAsJson.optString("avatar")
            val fullName = paramsAsJson.optString("fullName")
            val userId = paramsAsJson.optString("userId")
            val valrinorId = paramsAsJson.optString("valrinorId")
            val from = paramsAsJson.optString("from")
            // Only the exact string "1" means true, so a JSON boolean true or a missing key gives
            // false.
            val hasWatermark = paramsAsJson.optString("hasWatermark") == "1"
            callBack?.invoke(imageShowUrl, type,avatar,fullName,userId, valrinorId, from, hasWatermark)
        }catch (_:Exception){}
        // Always true, whether or not a callback was set or parsing failed.
        return true
    }
}
