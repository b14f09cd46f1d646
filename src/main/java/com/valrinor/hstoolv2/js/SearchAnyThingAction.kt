/*
 * Bridge action "searchAnyThing": opens the app's search page from the current activity, ignoring
 * params and the callback context, and always reports the call as handled.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext

import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav

/**
 * 功能：导航至搜索页面
 */
object SearchAnyThingAction : HSCommonWvPlugin.HSPluginAction {
    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?) : Boolean {
        // With no current activity, nothing is opened.
        ActivityHelper.getCurrentActivity()?.let {
            Nav.from(it).toUri("talvario://m.talvario.com/search")
        }
        return true
    }

    override fun actionName(): String {
        return "searchAnyThing"
    }
}
