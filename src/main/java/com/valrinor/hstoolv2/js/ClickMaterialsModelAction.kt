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
                Nav.from(activity).toUri(metrialModelUrl(designId, templateId, roomId))
            }

            (wvCallBackContext?.success())
        } catch (exception: Exception) {
            (wvCallBackContext?.error())
        }
        return true
    }

    override fun actionName(): String = "clickMaterialsModel"

    /**
     * The native material-model page's URL. Each non-empty id becomes a query parameter, in the
     * order designId, templateId, roomId. Example: designId "d1" and roomId "r2" give
     * metrialModel?designId=d1&roomId=r2; with no ids the URL has no query.
     */
    fun metrialModelUrl(designId: String?, templateId: String?, roomId: String?): String {
        val query = listOf("designId" to designId, "templateId" to templateId, "roomId" to roomId)
            .filter { !TextUtils.isEmpty(it.second) }
            .joinToString("&") { "${it.first}=${it.second}" }
        val base = "talvario://m.talvario.com/metrialModel"
        return if (query.isEmpty()) base else "$base?$query"
    }
}
