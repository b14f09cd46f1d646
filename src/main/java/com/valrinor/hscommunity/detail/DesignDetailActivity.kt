/*
 * Acts as a pass-through router: it reads navigation parameters from the launching intent, builds
 * a hybrid web detail URL from them and starts RealTopicDetailActivity with that URL. Without a
 * designId nothing is launched. The activity finishes itself in every case, so it never stays on
 * the back stack; its empty FrameLayout only serves as a placeholder while it runs.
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

class DesignDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        // Each key is looked up in the launching intent's extras merged with its data, and every
        // lookup here passes an empty-string default.
        val bizType =
            NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "bizType", "")
        val designId = NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "designId", "")
        val sourcePage =
            NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "sourcePage", "")
        val extendQuery =
            NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "extendQuery", "")
        val targetRootCommentId =
            NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "targetRootCommentId", "")
        val targetCommentId =
            NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "targetCommentId", "")
        if (!TextUtils.isEmpty(designId)) {
            // A bizType of "2" selects the design-web path, and any other value, including empty,
            // selects the design path; the host is production or pre-release depending on the
            // current environment.
            val url =
                if (bizType == "2") {
                    if (AppEnvironment.getCurrentEnv() == AppEnvironment.Env.PRODUCT) {
                        "https://www.design-portal.example/discover/m/design-web/detail"
                    } else {
                        "https://pre-www.design-portal.example/discover/m/design-web/detail"
                    }
                } else {
                    if (AppEnvironment.getCurrentEnv() == AppEnvironment.Env.PRODUCT) {
                        "https://www.design-portal.example/discover/m/design/detail"
                    } else {
                        "https://pre-www.design-portal.example/discover/m/design/detail"
                    }
                }

            val intent = Intent(this, RealTopicDetailActivity::class.java)
            intent.putExtra("designId", designId)
            // The string bizType becomes an Int extra: "2" stays 2, and every other value becomes
            // 4.
            intent.putExtra(
                "bizType",
                if (bizType == "2") {
                    2
                } else {
                    4
                }
            )
            val sb = StringBuffer()
            // Only the id is always present; optional parameters are appended only when non-empty,
            // each URL-encoded, so a designId of "a b" yields ?id=a%20b.
            sb.append("$url?id=${Uri.encode(designId)}")
            if (!TextUtils.isEmpty(sourcePage)) {
                sb.append("&sourcePage=${Uri.encode(sourcePage)}")
            }
            if (!TextUtils.isEmpty(extendQuery)) {
                sb.append("&extendQuery=${Uri.encode(extendQuery)}")
            }
            if (!TextUtils.isEmpty(targetRootCommentId)) {
                sb.append("&targetRootCommentId=${Uri.encode(targetRootCommentId)}")
            }
            if (!TextUtils.isEmpty(targetCommentId)) {
                sb.append("&targetCommentId=${Uri.encode(targetCommentId)}")
            }
            // Language and session key are appended unconditionally, even when empty.
            val language = HSClientInfo.language()
            val sessionKey = HSClientInfo.getSessionKey()
            sb.append("&lang=${Uri.encode(language)}")
            sb.append("&sessionKey=${Uri.encode(sessionKey)}")

            intent.putExtra("myBrowserUrl", sb.toString())
            intent.addCategory("com.taobao.intent.category.HYBRID_UI")
            startActivity(intent)

        }
        // Finishing regardless of the branch means a missing designId simply closes this screen.
        finish()

    }
}
