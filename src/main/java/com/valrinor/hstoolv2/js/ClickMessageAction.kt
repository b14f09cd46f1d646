/*
 * Handles clickMessage by opening the clickMessage route from the current activity and ignores
 * params. It never calls success or error on the callback context, and it catches no exceptions.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav

// 消息页面
object ClickMessageAction : HSCommonWvPlugin.HSPluginAction {
    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {

        var activity = ActivityHelper.getCurrentActivity()
        if (activity != null)
            Nav.from(activity).toUri("talvario://m.talvario.com/clickMessage")

        return true
    }

    override fun actionName(): String = "clickMessage"
}
