/*
 * Bridge action "setCustomPageTitle": the hosting screen registers a callback, and each page call
 * reads "title" from the JSON params, passes it to that callback, then answers success or error.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext

import com.allemex.businessimpl.common.js.WebAppInterfaceWvPlugin

import org.json.JSONObject

/**
 * 功能：用来设置标题
 */
object SetCustomPageTitleAction : WebAppInterfaceWvPlugin.HSPluginAction {
    @JvmField
    var callBack: ((title: String) -> Unit) ? = null

    fun setTitleCallBack(callBack: ((title: String) -> Unit) ?) {
        this.callBack = callBack
    }

    override fun execute(params: String, wvCallBackContext: WVCallBackContext?): Boolean {
        try {
            // Malformed JSON throws here, so the catch reports error. A missing "title" becomes an
            // empty string and is still delivered.
            val jo = JSONObject(params)
            val optString = jo.optString("title")

            callBack?.invoke(optString)
            wvCallBackContext?.success()
        } catch (e: Exception) {
            wvCallBackContext?.error()
        }
        return true
    }

    override fun actionName(): String {
        return "setCustomPageTitle"
    }
}
