/*
 * Handles the clickTopicDetail bridge call by reading the JSON params, packing the fields into a
 * Bundle and opening the topicDetail route from the current activity. The ID comes from topicId
 * and bizType is fixed at 8. sourcePage, extendQuery and the two comment IDs go into the Bundle
 * only when they are non-empty. Malformed JSON reports error; otherwise success is reported, even
 * when navigation is skipped.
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
 * hs.clickTopicDetail(topicId:, sourcePage:, extendQuery:, targetRootCommentId:,  targetCommentId:)
 * topicId:话题id，necessary
 * sourcePage:入口渠道：
 *extendQuery:导航跳转传递参数
 * targetRootCommentId: 目标评论父id
 * targetCommentId: 目标评论id
 */
object ClickTopicDetailAction : HSCommonWvPlugin.HSPluginAction {
    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {
        try {
            var targetUploadId = ""
            var sourcePage = ""
            var extendQuery = ""
            var targetRootCommentId = ""
            var targetCommentId = ""
            // optString turns every absent key into an empty string, so the emptiness checks below
            // decide which optional extras are added.
            val jsonObject = JSONObject(params)
            targetUploadId = jsonObject.optString("topicId")
            sourcePage = jsonObject.optString("sourcePage")
            extendQuery = jsonObject.optString("extendQuery")
            targetRootCommentId = jsonObject.optString("targetRootCommentId")
            targetCommentId = jsonObject.optString("targetCommentId")

            val bundle = Bundle()
            bundle.putString("topicId", targetUploadId)
            // The two appDetail actions use bizType 4 and 2 for their own routes.
            bundle.putInt("bizType", 8)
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

            // Requires a current activity and a non-empty topicId; for example,
            // {"targetCommentId":"c9"} builds the Bundle but opens nothing, and the caller still
            // receives success.
            if (activity != null && !TextUtils.isEmpty(targetUploadId)) {
                Nav.from(activity).withExtras(bundle)
                    .toUri("talvario://m.talvario.com/topicDetail")
            }
            (wvCallBackContext?.success())
        } catch (exception: Exception) {
            (wvCallBackContext?.error())
        }
        return true
    }

    override fun actionName(): String = "clickTopicDetail"
}
