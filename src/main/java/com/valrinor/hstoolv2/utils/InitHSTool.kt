package com.valrinor.hstoolv2.utils

import android.taobao.windvane.jsbridge.WVPluginManager
import com.allemex.businessimpl.common.js.HSCommonWvPlugin

/**
 * Start-up of the design tool's web side: registers the tool's WindVane plugin ("HSPlugin"), so
 * the tool pages' calls reach the actions that HSToolManager and the tool screens add to it.
 */
class InitHSTool {

    fun init() {
        WVPluginManager.registerPlugin(HSCommonWvPlugin.PLUGIN_NAME, HSCommonWvPlugin::class.java)
    }
}
