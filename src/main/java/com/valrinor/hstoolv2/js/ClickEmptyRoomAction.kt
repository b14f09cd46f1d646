/*
 * Handles the web page's clickEmptyRoom bridge call by reading roomId, designId and templateId
 * from the JSON params and opening a native page through Nav. If either designId or templateId is
 * given, it opens the material-model page built by ClickMaterialsModelAction.metrialModelUrl.
 * Otherwise it opens the room-detail page for roomId.
 */
package com.valrinor.hstoolv2.js

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.text.TextUtils
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav
import org.json.JSONObject

/**
 *  点击空房：有designId或templateId时跳转到原生素材模型页面，否则跳转到空房详情页面
 *  hs.clickEmptyRoom(roomId:"scsd", designId:, templateId:)
 *  roomId 空房间id
 */
object ClickEmptyRoomAction : HSCommonWvPlugin.HSPluginAction {
    override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {
        val jsonObject: JSONObject
        var roomId: String = ""
        var designId = ""
        var templateId = ""
        try {
            // Malformed params throw here, and the catch below answers error.
            jsonObject = JSONObject(params)
            roomId = jsonObject.optString("roomId")

            val activity = ActivityHelper.getCurrentActivity()
            designId = jsonObject.optString("designId")
            templateId = jsonObject.optString("templateId")

            // A design or template id takes precedence, and roomId is still passed along when
            // present.
            if (!TextUtils.isEmpty(designId) || !TextUtils.isEmpty(templateId)) {
                Nav.from(activity).toUri(ClickMaterialsModelAction.metrialModelUrl(designId, templateId, roomId))
            } else {
                // With no activity or no roomId nothing opens, yet success is still answered.
                if (activity != null && !TextUtils.isEmpty(roomId)) {
                    Nav.from(activity).toUri("talvario://m.talvario.com/popRoomDetail" + "?roomId=$roomId")

                }
            }

            (wvCallBackContext?.success())
        } catch (exception: Exception) {
            (wvCallBackContext?.error())
        }
        // True is returned even after an error, so the outcome reaches the page only through the
        // callback.
        return true
    }

    override fun actionName(): String = "clickEmptyRoom"
}
