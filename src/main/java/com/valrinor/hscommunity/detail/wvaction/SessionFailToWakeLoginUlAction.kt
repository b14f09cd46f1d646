/*
 * Handles the "sessionFailToWakeLoginUl" call by navigating from the current activity to the login
 * portal route, ignoring params. Any exception is swallowed, and the call always returns true
 * without touching the callback context.
 */
package com.valrinor.hscommunity.detail.wvaction

import android.taobao.windvane.jsbridge.WVCallBackContext

import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav

/**
 * 会话失效时唤起登录页
 */
object SessionFailToWakeLoginUlAction : HSCommonWvPlugin.HSPluginAction {
    override fun actionName(): String = "sessionFailToWakeLoginUl"

    override fun execute(params: String, wvCallBackContext: WVCallBackContext): Boolean {
        try {
            val activity = ActivityHelper.getCurrentActivity()
            val navUri = "talvario://m.talvario.com/login_portal"
            Nav.from(activity).toUri(navUri)
        } catch (_: Exception) {
        }
        return true
    }
}
