/*
 * Handles the "openPicGallery" call. It forwards the raw params string unchanged as
 * "pureMediaData". When a current activity exists and params is non-empty, it adds bizType,
 * designId, topicId and template id from the host's callBack, then navigates to the pure gallery
 * preview route.
 */
package com.valrinor.hscommunity.detail.wvaction

import android.os.Bundle
import android.taobao.windvane.jsbridge.WVCallBackContext
import android.text.TextUtils

import androidx.annotation.Keep

import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav

object OpenPicGalleryAction : HSCommonWvPlugin.HSPluginAction {
    const val DEBUG_MODE = false

    var callBack: (() -> OpenPicGalleryData?)? = null

    override fun actionName(): String = "openPicGallery"

    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {
        try {
            // The bundle is built before the activity check, so the raw params are stored even
            // when navigation is skipped.
            val bundle = Bundle().apply { putString("pureMediaData", params) }
            val activity = ActivityHelper.getCurrentActivity()
            if (activity != null && !TextUtils.isEmpty(params)) {
                val data = callBack?.invoke()
                bundle.run {
                    // bizType falls back to 0 when the callback or its field is null; the string
                    // extras are stored as null in that case.
                    putInt("bizType", data?.bizType ?: 0)
                    putString("designId", data?.designId)
                    putString("topicId", data?.topicId)
                    putString("pureMediaTemplateId", data?.templateId)
                }
                if (DEBUG_MODE) {
                    // 进入图评页
                    OpenPicCommentAction.execute(params, wvCallBackContext)
                } else {
                    // 预览纯图+文的页面
                    Nav.from(activity).withExtras(bundle).toUri("talvario://m.talvario.com/pureGalleryPreview")
                }
            }
            wvCallBackContext?.success()
        } catch (e: Exception) {
            wvCallBackContext?.error()
        }
        return true
    }

    @Keep
    data class OpenPicGalleryData(
        val bizType: Int?,
        val designId: String?,
        val topicId: String?,
        val templateId: String?
    )

}
