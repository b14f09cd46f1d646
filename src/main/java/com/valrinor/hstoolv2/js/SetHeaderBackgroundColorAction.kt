/*
 * Bridge action "setHeaderBackgroundColor": reads "theme" from the JSON params and hands that
 * string to the registered callback, then answers success, or error if parsing or the callback
 * throws.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext

import com.allemex.businessimpl.common.js.WebAppInterfaceWvPlugin

import org.json.JSONObject

/**
 * 功能：用来设置标题栏的颜色
 */
object SetHeaderBackgroundColorAction : WebAppInterfaceWvPlugin.HSPluginAction {
    @JvmField
    var callBack: ((title: String) -> Unit) ? = null

    fun showCallBack(callBack: ((title: String) -> Unit) ?) {
        this.callBack = callBack
    }

    override fun execute(params: String, wvCallBackContext: WVCallBackContext?): Boolean {
        try {
            val jo = JSONObject(params)
            // A missing "theme" yields an empty string. With no callback registered, success is
            // still sent.
            val optString = jo.optString("theme")

            callBack?.invoke(optString)
            wvCallBackContext?.success()
        } catch (e: Exception) {
            wvCallBackContext?.error()
        }
        return true
    }

    override fun actionName(): String {
        return "setHeaderBackgroundColor"
    }
}
