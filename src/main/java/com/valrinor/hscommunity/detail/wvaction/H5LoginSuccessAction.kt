/*
 * Bridge action "h5LoginSuccess" that takes a cookie from the page's JSON, broadcasts it as an
 * H5LoginSuccessCookieEvent on HSBus and closes the current activity. It then reports success or
 * error to the page.
 */
package com.valrinor.hscommunity.detail.wvaction

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.text.TextUtils
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.H5LoginSuccessCookieEvent
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.talvario.base.utils.ActivityHelper
import org.json.JSONObject

object H5LoginSuccessAction : HSCommonWvPlugin.HSPluginAction {
    override fun actionName(): String {
        return "h5LoginSuccess"
    }

    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {
        try {
            val paramsJson = JSONObject(params)
            val cookie = paramsJson.optString("cookie")
            // With an empty or missing cookie, nothing is posted or finished, yet success is still
            // reported.
            if (!TextUtils.isEmpty(cookie)) {
                // The event is posted before the current activity is finished.
                HSBus.post(H5LoginSuccessCookieEvent(cookie))
                ActivityHelper.getCurrentActivity()?.finish()
            }

            wvCallBackContext?.success()

        } catch (_: Exception) {
            // Any failure in parsing, posting or finishing reports an error instead, and the
            // method still returns true.
            wvCallBackContext?.error()
        }
        return true
    }
}
