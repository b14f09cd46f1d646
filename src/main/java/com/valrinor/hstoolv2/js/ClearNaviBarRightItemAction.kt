/*
 * Handles the clearNaviBarRightItem bridge action by running whatever callback was last stored
 * through clearBitmapCallBack. It then reports success, or reports error if the callback throws.
 * With no callback stored, it only reports success.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext
import com.allemex.businessimpl.common.js.WebAppInterfaceWvPlugin

object ClearNaviBarRightItemAction : WebAppInterfaceWvPlugin.HSPluginAction {
    @JvmField
    var bitmapCallBack: (() -> Unit)? = null

    fun clearBitmapCallBack(callBack: (() -> Unit)?) {
        this.bitmapCallBack = callBack
    }

    override fun execute(params: String, wvCallBackContext: WVCallBackContext?): Boolean {
        try {
            bitmapCallBack?.invoke()
            wvCallBackContext?.success()

        } catch (e: Exception) {
            wvCallBackContext?.error()
        }
        return true
    }

    override fun actionName(): String = "clearNaviBarRightItem"

}
