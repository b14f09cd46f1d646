/*
 * Reads a topic id and optional comment-targeting keys from the launching intent, builds a
 * detail-page URL from them, starts RealTopicDetailActivity with it and closes itself. The host
 * depends on the current AppEnvironment. Optional keys become query parameters only when
 * non-empty.
 */
package com.valrinor.hscommunity.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import com.allemex.businessimpl.common.HSClientInfo
import com.talvario.appinfo.AppEnvironment
import com.talvario.base.components.BaseActivity
import com.talvario.utils.NavUtils

/*
* 接收 topicId，拼接话题详情 H5 链接后交给 RealTopicDetailActivity 打开
*/
class TopicDetailActivity : BaseActivity() {

    companion object {
        /**
         * Used only when the environment is PRODUCT; every other environment falls through to the
         * pre host below.
         */
        const val ROUTER_HOST_DETAIL = "https://www.community.example/discover/m/topic/detail"
        const val ROUTER_HOST_DETAIL_PRE = "https://pre-www.community.example/discover/m/topic/detail"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty FrameLayout gives the activity a view for the brief time before finish().
        setContentView(FrameLayout(this))
        // Every key is read with an empty-string default, so a missing key is skipped by the empty
        // checks below.
        val topicId = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "topicId", "")
        val sourcePage = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "sourcePage", "")
        val extendQuery = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "extendQuery", "")
        val targetRootCommentId =
            NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "targetRootCommentId", "")
        val targetCommentId =
            NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "targetCommentId", "")
        // Without a topicId nothing is started, but the activity still finishes below.
        if (!TextUtils.isEmpty(topicId)) {
            val host: String
            if (AppEnvironment.getCurrentEnv() == AppEnvironment.Env.PRODUCT) {
                host = ROUTER_HOST_DETAIL
            } else {
                host = ROUTER_HOST_DETAIL_PRE
            }
            val mIntent = Intent(this, RealTopicDetailActivity::class.java)
            // 向新的页面传id
            mIntent.putExtra("topicId", topicId)
            mIntent.putExtra("bizType", 8)
            val builder = StringBuffer()
            // id always follows "?", so each optional parameter can start with "&". Uri.encode
            // percent-encodes values, e.g. topicId "a b" yields "?id=a%20b".
            builder.append("$host?id=${Uri.encode(topicId)}")
            if (!TextUtils.isEmpty(sourcePage)) {
                builder.append("&sourcePage=${Uri.encode(sourcePage)}")
            }
            if (!TextUtils.isEmpty(extendQuery)) {
                builder.append("&extendQuery=${Uri.encode(extendQuery)}")
            }
            if (!TextUtils.isEmpty(targetRootCommentId)) {
                builder.append("&targetRootCommentId=${Uri.encode(targetRootCommentId)}")
            }
            if (!TextUtils.isEmpty(targetCommentId)) {
                builder.append("&targetCommentId=${Uri.encode(targetCommentId)}")
            }
            val lang = HSClientInfo.language()
            val sessionKey = HSClientInfo.getSessionKey()
            // lang and sessionKey are appended on every launch, even when all optional keys were
            // skipped.
            builder.append("&lang=${Uri.encode(lang)}")
            builder.append("&sessionKey=${Uri.encode(sessionKey)}")
            mIntent.putExtra("myBrowserUrl", builder.toString())
            mIntent.addCategory("com.taobao.intent.category.HYBRID_UI")
            startActivity(mIntent)
        }
        // Runs on both paths, so this activity never remains open.
        finish()
    }
}
