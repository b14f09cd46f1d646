/*
 * Handles the clickUserProfile bridge call by reading uid from the JSON params, passing it as a
 * Bundle extra under the same key and opening the userProfile route from the current activity.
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
 * hs.clickUserProfile(uid:)
 */
object ClickUserProfileAction : HSCommonWvPlugin.HSPluginAction {
    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {
        try {
            var targetUploadId = ""
            val jsonObject = JSONObject(params)
            targetUploadId = jsonObject.optString("uid")

            val bundle = Bundle()
            bundle.putString("uid", targetUploadId)
            val activity = ActivityHelper.getCurrentActivity()

            // Nothing opens when there is no current activity or uid is missing or empty, but
            // success is still reported.
            if (activity != null && !TextUtils.isEmpty(targetUploadId)) {
                Nav.from(activity).withExtras(bundle).toUri("talvario://m.talvario.com/userProfile")
            }

            (wvCallBackContext?.success())
        } catch (exception: Exception) {
            (wvCallBackContext?.error())
        }
        return true
    }

    override fun actionName(): String = "clickUserProfile"

}
