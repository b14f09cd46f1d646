/*
 * Bridge action "setNaviBarHidden": when the page calls it, the registered no-argument callback
 * runs, and the page is answered with success or error.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext

import com.allemex.businessimpl.common.js.WebAppInterfaceWvPlugin

/**
 * 功能：用来设置是否隐藏标题栏
 */
object SetNaviBarHiddenAction : WebAppInterfaceWvPlugin.HSPluginAction {
    @JvmField
    var callBack: (() -> Unit) ? = null

    fun setHideCallBack(callBack: (() -> Unit) ?) {
        this.callBack = callBack
    }

    /**
     * Params are never read. Any exception thrown by the callback is caught and reported as error.
     */
    override fun execute(params: String, wvCallBackContext: WVCallBackContext?): Boolean {
        try {
            callBack?.invoke()
            wvCallBackContext?.success()
        } catch (e: Exception) {
            wvCallBackContext?.error()
        }
        return true
    }

    override fun actionName(): String {
        return "setNaviBarHidden"
    }
}
