package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.text.TextUtils
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav
import org.json.JSONObject

/**
 * 点击任意材质模型，跳转到原生素材模型页面
 * hs.clickMaterialsModel(designId: designId, templateId: materialId, roomId:空房间id)
 *
 */
object ClickMaterialsModelAction : HSCommonWvPlugin.HSPluginAction {
    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {

        try {
            val jsonObject = JSONObject(params)
            var designId = jsonObject.optString("designId")
            var templateId = jsonObject.optString("templateId")
            val roomId = jsonObject.optString("roomId")
            val activity = ActivityHelper.getCurrentActivity()

            // Without a current activity nothing opens, yet success is still reported.
            if (activity != null) {
                val url = StringBuffer()

                url.append("talvario://m.talvario.com/metrialModel")
                // Each non-empty id becomes a query parameter. Example: designId "d1" and roomId
                // "r2" give metrialModel?designId=d1&roomId=r2.
                if (!TextUtils.isEmpty(designId)) {
                    url.append("?designId=$designId")
                }
                if (!TextUtils.isEmpty(templateId)) {
                    url.append(if (url.contains("?")) "&" else "?").append("templateId=$templateId")
                }
                if (!TextUtils.isEmpty(roomId)) {
                    url.append(if (url.contains("?")) "&" else "?").append("roomId=$roomId")
                }

                Nav.from(activity).toUri(url.toString())
            }

            (wvCallBackContext?.success())
        } catch (exception: Exception) {
            (wvCallBackContext?.error())
        }
        return true
    }

    override fun actionName(): String = "clickMaterialsModel"
}
