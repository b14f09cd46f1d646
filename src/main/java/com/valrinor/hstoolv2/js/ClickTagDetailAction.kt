/*
 * Handles the clickTagDetail bridge call by reading tagId from the JSON params, passing it as a
 * Bundle extra under the same key and opening the tagDetail route from the current activity.
 * Malformed JSON reports error; otherwise success is reported.
 */
package com.valrinor.hstoolv2.js

import android.os.Bundle
import android.taobao.windvane.jsbridge.WVCallBackContext
import android.text.TextUtils
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav
import org.json.JSONObject

/**
 * hs.clickTagDetail(tagId:id)
 * 点击跳转到标签详情页面
 */
object ClickTagDetailAction : HSCommonWvPlugin.HSPluginAction {
    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {
        try {
            var targetUploadId = ""
            val jsonObject = JSONObject(params)
            targetUploadId = jsonObject.optString("tagId")

            val bundle = Bundle()
            bundle.putString("tagId", targetUploadId)
            val activity = ActivityHelper.getCurrentActivity()

            // Skipped when there is no current activity or when tagId is missing or empty, yet
            // success is still sent to the caller.
            if (activity != null && !TextUtils.isEmpty(targetUploadId)) {
                Nav.from(activity).withExtras(bundle).toUri("talvario://m.talvario.com/tagDetail")
            }

            (wvCallBackContext?.success())
        } catch (exception: Exception) {
            (wvCallBackContext?.error())
        }
        return true
    }

    override fun actionName(): String = "clickTagDetail"

}
