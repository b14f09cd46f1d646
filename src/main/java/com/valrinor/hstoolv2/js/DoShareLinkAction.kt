/*
 * Bridge action that parses a JSON payload, shares its url with the given source tag, and reports
 * the outcome to the web page.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.text.TextUtils

import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.valrinor.hsdesigncore.utils.HSShareUtils

import org.json.JSONObject

/**
 * 调用分享功能 Action
 **/
object DoShareLinkAction : HSCommonWvPlugin.HSPluginAction {

    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {
        val jsonObj: JSONObject
        try {
            // Invalid JSON throws here and is reported through error.
            jsonObj = JSONObject(params)

            val url = jsonObj.optString("url")
            val from = jsonObj.optString("from")
            // A missing or empty url skips sharing but still reports success.
            if (!TextUtils.isEmpty(url)) {
                HSShareUtils.shareLink(from ?: "", 0, url)
            }

            wvCallBackContext?.success()
        } catch (e: Exception) {
            wvCallBackContext?.error()
        }
        return true
    }

    override fun actionName(): String {
        return "doShareLink"
    }
}
