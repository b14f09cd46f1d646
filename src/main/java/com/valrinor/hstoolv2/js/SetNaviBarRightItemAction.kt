/*
 * Bridge action "setNaviBarRightItem": reads a base64 "icon" string from the JSON params, decodes
 * it into a Bitmap with ImageHandler, and passes the bitmap to the callback the hosting screen
 * registered.
 */
package com.valrinor.hstoolv2.js

import android.graphics.Bitmap
import android.taobao.windvane.jsbridge.WVCallBackContext
import android.text.TextUtils

import com.allemex.businessimpl.common.js.WebAppInterfaceWvPlugin
import com.valrinor.common.utils.ImageHandler

import org.json.JSONObject

/**
 * 功能：用来设置标题栏右按钮的图标
 */
object SetNaviBarRightItemAction : WebAppInterfaceWvPlugin.HSPluginAction {
    @JvmField
    var bitmapCallBack: ((bitmap: Bitmap) -> Unit) ? = null

    fun setBitmapCallBack(callBack: ((bitmap: Bitmap) -> Unit) ?) {
        bitmapCallBack = callBack
    }

    override fun execute(params: String, wvCallBackContext: WVCallBackContext?): Boolean {
        try {
            val jo = JSONObject(params)
            val icon = jo.optString("icon")
            // When "icon" is missing or empty, neither success nor error is sent back, but true is
            // still returned.
            if (!TextUtils.isEmpty(icon)) {
                // An exception from the decoding step or from the callback lands in the catch,
                // which reports error.
                val dataStringForBitmap = ImageHandler.noFilterBase64StringToBitmap(icon)
                bitmapCallBack?.invoke(dataStringForBitmap)
                wvCallBackContext?.success()
            }
        } catch (e: Exception) {
            wvCallBackContext?.error()
        }

        return true
    }

    override fun actionName(): String {
        return "setNaviBarRightItem"
    }
}
