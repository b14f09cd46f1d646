/*
 * Bridge action "showTabbarMask": reads the "visible" flag and posts a ShowMainTabBarMaskEvent on
 * HSBus, so any subscriber can show or hide the main tab mask without registering a callback here.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext

import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.ShowMainTabBarMaskEvent
import com.allemex.businessimpl.common.js.HSCommonWvPlugin

import org.json.JSONObject

/**
 * 功能：用来显示主tab遮罩
 */
object ShowTabbarMaskAction : HSCommonWvPlugin.HSPluginAction {
    override fun execute(params: String, wvCallBackContext: WVCallBackContext?): Boolean {
        try {
            val jo = JSONObject(params)
            // optBoolean gives false when "visible" is absent, so {} posts an event with false.
            val optBoolean = jo.optBoolean("visible")
            HSBus.post(ShowMainTabBarMaskEvent(optBoolean))
            wvCallBackContext?.success()
        } catch (ex: Exception) {
            wvCallBackContext?.error()
        }
        return true
    }

    override fun actionName(): String {
        return "showTabbarMask"
    }
}
