/*
 * Handles "openAiWindow" by reading "url" from the JSON params and passing it to the callback
 * registered through showCallBack. Only one callback is held at a time, and with none set the call
 * still reports success.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext

import com.allemex.businessimpl.common.js.WebAppInterfaceWvPlugin

import org.json.JSONObject

object OpenAiWindowAction : WebAppInterfaceWvPlugin.HSPluginAction {

    @JvmField
    var callBack : ((url : String)->Unit)? = null

    fun showCallBack(callBack : ((url : String)->Unit)?){
        this.callBack = callBack
    }

    override fun execute(
        params: String,
        wvCallBackContext: WVCallBackContext?
    ): Boolean {
        try {
            val json = JSONObject(params)
            // optString gives "" for a missing key, so the callback can receive an empty string.
            val url = json.optString("url")
            callBack?.invoke(url)
            wvCallBackContext?.success()
        } catch (e: Exception) {
            wvCallBackContext?.error()
        }
        return true
    }

    override fun actionName(): String = "openAiWindow"
}
