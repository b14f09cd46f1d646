/*
 * Handles the clickContestDetail bridge call by reading contestId from the JSON params and opening
 * the contestDetail route from the current activity, with the ID passed as a Bundle extra under
 * the same key. Malformed JSON reports error; otherwise success is reported.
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
 * hs.clickContestDetail(contestId:)
 */
object ClickContestDetailAction : HSCommonWvPlugin.HSPluginAction {
    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {
        try {
            var targetUploadId = ""
            val jsonObject = JSONObject(params)
            targetUploadId = jsonObject.optString("contestId")

            val bundle = Bundle()
            bundle.putString("contestId", targetUploadId)
            val activity = ActivityHelper.getCurrentActivity()

            // A missing contestId comes back from optString as an empty string, so nothing opens,
            // but success is still reported.
            if (activity != null && !TextUtils.isEmpty(targetUploadId)) {
                Nav.from(activity).withExtras(bundle).toUri("talvario://m.talvario.com/contestDetail")
            }

            (wvCallBackContext?.success())
        } catch (exception: Exception) {
            (wvCallBackContext?.error())
        }
        return true
    }

    override fun actionName(): String = "clickContestDetail"

}
