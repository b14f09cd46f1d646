/*
 * Copies the targetText field of a copyToSendMessage bridge call onto the clipboard through
 * ClipBoardUtils, using the current activity. It answers success only when text was copied, and
 * error for empty params, missing text or any exception.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.text.TextUtils
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.valrinor.hsdesigncore.utils.ClipBoardUtils
import com.talvario.base.utils.ActivityHelper
import org.json.JSONObject

object CopyToSendMessageAction : HSCommonWvPlugin.HSPluginAction {
    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {

        try {
            // Empty or null params answer error without being parsed.
            if (TextUtils.isEmpty(params)) {
                wvCallBackContext?.error()
                return true
            }
            val jsonObject = JSONObject(params)
            var text = jsonObject.optString("targetText")

            // An empty or missing targetText copies nothing and answers error.
            if (!TextUtils.isEmpty(text)) {
                ClipBoardUtils.putTextIntoClip(ActivityHelper.getCurrentActivity(), text!!)

                wvCallBackContext?.success()
            } else {
                wvCallBackContext?.error()
            }
        } catch (e: Exception) {
            wvCallBackContext?.error()
        }
        // Every path returns true, so the page sees the result only through the callback.
        return true
    }

    override fun actionName() = "copyToSendMessage"


}
