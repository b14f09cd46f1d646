/*
 * Bridge action "forceQuit" that finishes whatever activity ActivityHelper reports as current,
 * doing nothing if there is none. Exceptions are swallowed, and true is returned without answering
 * the callback context.
 */
package com.valrinor.hscommunity.detail.wvaction

import android.taobao.windvane.jsbridge.WVCallBackContext
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.talvario.base.utils.ActivityHelper

object ForceQuitAction : HSCommonWvPlugin.HSPluginAction {
    override fun actionName(): String {
        return "forceQuit"
    }

    override fun execute(params: String, wvCallBackContext: WVCallBackContext): Boolean {
        try {
            ActivityHelper.getCurrentActivity()?.finish()
        } catch (_: Exception) {
        }

        return true
    }
}
