/*
 * Builds a web page address whose host depends on the app environment and whose query string
 * carries session, platform, language and device model values plus optional design and sample ids.
 * It then opens that address in RealTopicDetailActivity, started from the current activity.
 * Returns true once the activity is started and false when there is no usable current activity.
 */
package com.valrinor.hscommunity.detail.utils

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.allemex.businessimpl.common.HSClientInfo
import com.valrinor.hscommunity.detail.RealTopicDetailActivity
import com.valrinor.hscommunity.preload.PreLoadTool
import com.talvario.appinfo.AppEnvironment
import com.talvario.base.utils.ActivityHelper

object RealTopicDetailUtils {
    @JvmStatic
    @JvmOverloads
    fun gotoAiCopilot(designId: String? = null, sampleId: String? = null): Boolean {
        // This call runs before the activity check, so it happens even when the method ends up
        // returning false.
        PreLoadTool.destory()

        val builder = StringBuffer().apply {
            var host = "https://www.designportal.example/aidesign/";
            // Any environment other than PRODUCT, not only one specific test environment, gets the
            // pre host.
            if (AppEnvironment.getCurrentEnv() != AppEnvironment.Env.PRODUCT) {
                host = "https://pre-www.designportal.example/aidesign/"
            }
            append(host)

            append("?")
            append("disableNav").append("=").append("true")
            append("&")
            // Uri.encode escapes reserved characters so that a value containing & or = cannot
            // split into extra parameters; platform and language are appended without encoding.
            append("sessionKey").append("=").append(Uri.encode(HSClientInfo.getSessionKey()))
            append("&")
            append("platform").append("=").append(HSClientInfo.platform())
            append("&")
            append("language").append("=").append(HSClientInfo.language())
            append("&")
            append("model").append("=").append(Uri.encode(Build.MODEL))
            // A null or empty id leaves its parameter out entirely, e.g. designId "" with sampleId
            // "s1" ends the query with ...&model=X&sampleId=s1.
            if (!designId.isNullOrEmpty()) {
                append("&")
                append("designId").append("=").append(Uri.encode(designId))
            }

            if (!sampleId.isNullOrEmpty()) {
                append("&")
                append("sampleId").append("=").append(Uri.encode(sampleId))
            }
        }

        val resultUrl = builder.toString()

        val activity = ActivityHelper.getCurrentActivity()
        // With no current activity, or one that is finishing, nothing is started and the caller
        // gets false.
        if (activity == null || activity.isFinishing) {
            return false
        }
        val intent = Intent(ActivityHelper.getCurrentActivity(), RealTopicDetailActivity::class.java)
        intent.putExtra("myBrowserUrl", resultUrl)
        intent.putExtra("lightStatusBar", false)
        intent.putExtra("UP_DOWN_TRANSITION", true)
        intent.addCategory("com.taobao.intent.category.HYBRID_UI")
        activity.startActivity(intent)
        return true
    }
}
