/*
 * Handles "onDesignInput" by showing or dismissing a SimpleCommentDialog on the current activity,
 * depending on the "state" flag in the JSON params. The dialog is kept in the dialog field so that
 * a later call with state false can dismiss the one shown earlier. While the dialog is shown, its
 * send listener forwards user actions to the page as WindVane events: typed text as
 * "sendInputText", and a switch to image or voice input as "switchInputType". Exceptions such as
 * unparsable JSON are reported as errors. Otherwise success is reported, even when no activity or
 * dialog was found.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.taobao.windvane.standardmodal.WVStandardEventCenter
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.valrinor.hstoolv2.widget.SimpleCommentDialog
import com.talvario.base.utils.ActivityHelper

import org.json.JSONObject

object OnDesignInputAction : HSCommonWvPlugin.HSPluginAction {

    /**
     * Replaced on every show call and read by the dismiss path.
     */
    @JvmField
    var dialog: SimpleCommentDialog? = null

    override fun execute(
        params: String?,
        wvCallBackContext: WVCallBackContext?
    ): Boolean {
        try {
            val json = JSONObject(params)
            // optBoolean gives false for a missing key, so params without "state" take the dismiss
            // path and params without "reset" keep the draft.
            val state = json.optBoolean("state")
            val reset = json.optBoolean("reset")
            // With no current activity nothing is shown or dismissed, yet success is still
            // reported.
            ActivityHelper.getCurrentActivity()?.run {
                when {
                    // With no stored dialog, return@run leaves the block and nothing is dismissed.
                    !state -> {
                        ( dialog ?: return@run).dismiss()
                    }
                    else -> {
                        dialog = SimpleCommentDialog().apply {
                            if (reset) {
                                // The draft is cleared before the dialog is shown, so "reset":
                                // true opens it with empty input.
                                SimpleCommentDialog.clearDraft()
                            }
                            setOnSendListener(object : SimpleCommentDialog.OnSendSimpleCommentListener {
                                override fun onSendComment(inputType: String, text: String?) {
                                    when (inputType) {
                                        "text" -> {
                                            // Null or empty text sends no event.
                                            if (!TextUtils.isEmpty(text)) {
                                                val data = com.alibaba.fastjson.JSONObject()
                                                data["text"] = text
                                                WVStandardEventCenter.postNotificationToJS("sendInputText", data.toString())
                                            }
                                        }
                                        "image" -> {
                                            val data = com.alibaba.fastjson.JSONObject()
                                            data["inputType"] = "image"
                                            WVStandardEventCenter.postNotificationToJS("switchInputType", data.toString())
                                        }
                                        "voice" -> {
                                            val data = com.alibaba.fastjson.JSONObject()
                                            data["inputType"] = "voice"
                                            WVStandardEventCenter.postNotificationToJS("switchInputType", data.toString())
                                        }
                                    }
                                }
                            })
                        }
                        // Only a FragmentActivity can show the dialog; on any other activity the
                        // dialog is created and stored but never shown.
                        if (this is FragmentActivity) {
                            dialog?.show(supportFragmentManager, "TalvarioSimpleCommentDialog")
                        }
                    }
                }
            }
            wvCallBackContext?.success()
        } catch (e: Exception) {
            wvCallBackContext?.error()
        }
        return true
    }

    override fun actionName(): String = "onDesignInput"
}
