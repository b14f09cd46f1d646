/*
 * Bridge action "openSelectionViewForPhotoDesign" that parses the page's JSON into
 * OpenMediaTextPicDataList, formats it and opens it via HSCommentNav.showMediaTextPicListToTool.
 * Success or error is reported to the page. Failures are logged with the raw params.
 */
package com.valrinor.hscommunity.detail.wvaction

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.evrinex.valrinor.util.Log
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.valrinor.hscommunity.HSCommentNav
import com.valrinor.hscommunity.detail.bean.OpenMediaTextPicDataList
import com.talvario.base.utils.ActivityHelper

//打开编辑界面
object OpenMediaTextPicToToolAction : HSCommonWvPlugin.HSPluginAction {
    override fun actionName(): String {
        return "openSelectionViewForPhotoDesign"
    }

    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {

        try {
            val activity = ActivityHelper.getCurrentActivity()
            // Empty params or no current activity is reported as an error before any parsing is
            // attempted.
            if (TextUtils.isEmpty(params) || activity == null) {
                wvCallBackContext?.error()
                return true
            }

            // fastjson maps the JSON onto OpenMediaTextPicDataList, and format then prepares it
            // for the navigator.
            val paramsAsClass = JSON.parseObject(params, OpenMediaTextPicDataList::class.java)

            HSCommentNav.showMediaTextPicListToTool(OpenMediaTextPicDataList.format(paramsAsClass))

            wvCallBackContext?.success()
        } catch (e: Exception) {
            // The log line includes the raw params and the exception message; an error is then
            // sent to the page.
            Log.i("OpenMediaTextPicAction", "OpenMediaTextPicAction打开失败, params:${params}, msg:${e.message}")
            wvCallBackContext?.error()
        }

        return true
    }
}
