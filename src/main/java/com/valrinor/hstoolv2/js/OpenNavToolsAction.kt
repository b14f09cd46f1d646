/*
 * Handles "openNavTools" by taking the string under "params" inside the JSON params and handing it
 * to the IHSToolRouter service found through ApiCenter. Null or empty params are rejected before
 * parsing, and parse or routing exceptions are reported as errors.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.text.TextUtils

import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.valrinor.hstoolapi.IHSToolRouter
import com.talvario.android.common.ApiCenter

import org.json.JSONObject

object  OpenNavToolsAction : HSCommonWvPlugin.HSPluginAction  {
    override fun execute(
        params: String?,
        wvCallBackContext: WVCallBackContext?
    ): Boolean {
        try {
            if (TextUtils.isEmpty(params)) {
                wvCallBackContext?.error()
                // The page learns of the error through the callback, so the method still returns
                // true.
                return true
            }
            // A missing inner "params" key gives "", and a nested object stored there is returned
            // as its JSON text.
            val data = JSONObject(params).optString("params")
            val iRouter = ApiCenter.get(IHSToolRouter::class.java)
            iRouter.toToolParams(data)
            wvCallBackContext?.success()
        } catch (e: Exception) {
            wvCallBackContext?.error()
        }
        return true
    }

    override fun actionName(): String = "openNavTools"

}
