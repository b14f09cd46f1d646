/*
 * Handles the clickAppDetail bridge call by reading the JSON params, packing the fields into a
 * Bundle and opening the appDetail route from the current activity. The ID comes from designId and
 * bizType is fixed at 4. The optional fields go into the Bundle only when they are non-empty.
 * Malformed JSON ends in the catch and reports error; otherwise success is reported, even when no
 * navigation took place.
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
 * hs.clickAppDetail(designId:, sourcePage:, extendQuery:, targetRootCommentId:,  targetCommentId:)
 * designId:作品id或者专辑id，necessary
 * sourcePage:入口渠道
 *extendQuery:导航跳转传递参数
 * targetRootCommentId: 目标评论父id
 * targetCommentId: 目标评论id
 */
object ClickAppDetailAction : HSCommonWvPlugin.HSPluginAction {
    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {
        try {
            var targetUploadId = ""
            var sourcePage = ""
            var extendQuery = ""
            var targetRootCommentId = ""
            var targetCommentId = ""
            // optString returns an empty string for an absent key, so each later TextUtils.isEmpty
            // check covers both a missing field and a blank one.
            val jsonObject = JSONObject(params)
            targetUploadId = jsonObject.optString("designId")
            sourcePage = jsonObject.optString("sourcePage")
            extendQuery = jsonObject.optString("extendQuery")
            targetRootCommentId = jsonObject.optString("targetRootCommentId")
            targetCommentId = jsonObject.optString("targetCommentId")
            val bundle = Bundle()
            bundle.putString("designId", targetUploadId)
            // ClickWebDetailAction opens this same appDetail route but sends bizType 2 instead of
            // 4.
            bundle.putInt("bizType", 4)
            if (!TextUtils.isEmpty(sourcePage)) {
                bundle.putString("sourcePage", sourcePage)
            }
            if (!TextUtils.isEmpty(extendQuery)) {
                bundle.putString("extendQuery", extendQuery)
            }
            if (!TextUtils.isEmpty(targetRootCommentId)) {
                bundle.putString("targetRootCommentId", targetRootCommentId)
            }
            if (!TextUtils.isEmpty(targetCommentId)) {
                bundle.putString("targetCommentId", targetCommentId)
            }
            val activity = ActivityHelper.getCurrentActivity()

            // Navigation needs both a current activity and a non-empty designId; for example,
            // {"sourcePage":"feed"} builds a Bundle but opens nothing, and success is still
            // returned.
            if (activity != null && !TextUtils.isEmpty(targetUploadId)) {
                Nav.from(activity).withExtras(bundle).toUri("talvario://m.talvario.com/appDetail")
            }
            (wvCallBackContext?.success())
        } catch (exception: Exception) {
            (wvCallBackContext?.error())
        }
        return true
    }

    override fun actionName(): String = "clickAppDetail"
}
