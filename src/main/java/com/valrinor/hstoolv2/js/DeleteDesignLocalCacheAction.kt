/*
 * Bridge action that, when called from the web page, clears the saved design draft in the
 * background and then reports success on the main thread.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext

import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.talvario.android.common.appScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Tool内 删除本地缓存 Action
 **/
object DeleteDesignLocalCacheAction : HSCommonWvPlugin.HSPluginAction {
    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {
        appScope.launch {
            DesignLocalCacheManager.remove()
            withContext(Dispatchers.Main) {
                wvCallBackContext?.success()
            }
        }
        // Returns true right away, while removal finishes later.
        return true
    }

    override fun actionName(): String {
        return "deleteDesignLocalCache"
    }
}
