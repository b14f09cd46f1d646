/*
 * Handles "openIntelligentDesignAlbum" by opening a design album through UserDesignWorkActions
 * when the JSON params carry a non-empty "id", with "theme" passed along. Success is reported
 * whether or not an album was opened. Exceptions, such as unparsable JSON, are reported as errors.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.text.TextUtils

import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.valrinor.hsprofile.utils.UserDesignWorkActions

import org.json.JSONObject

object OpenIntelligentDesignAlbumAction : HSCommonWvPlugin.HSPluginAction {
    override fun execute(
        params: String?,
        wvCallBackContext: WVCallBackContext?
    ): Boolean {
        try {
            val json = JSONObject(params)
            //获取相册来源
            val sourcePage = json.optString("sourcePage")
            //获取主题
            val theme = json.optString("theme")
            //获取相册id
            val id = json.optString("id")
            //相册id不为空时打开指定相册
            if (!TextUtils.isEmpty(id)) {
                // A missing id gives "" from optString and skips this call, and a missing theme is
                // passed as "".
                UserDesignWorkActions.openDesignAlbum(id ?: "", theme)
            }
            wvCallBackContext?.success()
        } catch (e: Exception) {
            wvCallBackContext?.error()
        }
        return true
    }

    override fun actionName(): String = "openIntelligentDesignAlbum"
}
