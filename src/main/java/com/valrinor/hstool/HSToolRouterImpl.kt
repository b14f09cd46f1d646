/*
 * Implements IHSToolRouter by sending each tool entry point to a destination. V1 routes and the V3
 * camera and gallery routes go to HSToolV1Manager. Every V3 to V6 room or design route goes
 * through commonToDesign, which opens one copilot URI and uses only the design id. toToolParams
 * starts HSToolV2Activity directly, and the edit-meta routes go to DesignPublishManager.
 */
package com.valrinor.hstool

import android.content.Intent
import android.text.TextUtils

import com.valrinor.hstoolapi.IHSToolRouter
import com.valrinor.hstoolapi.model.ToolExtras
import com.valrinor.hstoolapi.model.ToolV1DesignExtras
import com.valrinor.hstoolv1.HSToolV1Manager
import com.valrinor.hstoolv2.activity.HSToolV2Activity
import com.valrinor.hstoolv2.constants.ToolV2Link
import com.valrinor.hstoolv2.publish.DesignPublishManager
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav

class HSToolRouterImpl : IHSToolRouter {

    override fun toToolV1Ar() {

    }

    override fun toToolV1Design(toolV1DesignExtras: ToolV1DesignExtras) {
        HSToolV1Manager.reDesignWithOrigin(toolV1DesignExtras)
    }

    override fun toToolV1EditMeta(toolV1DesignExtras: ToolV1DesignExtras) {
        HSToolV1Manager.editDesignIntro(toolV1DesignExtras)
    }

    override fun toToolV1Empty(roomId: String, toolExtras: ToolExtras?) {
        HSToolV1Manager.toEmpty(roomId, toolExtras);
    }

    /**
     * V1 camera and gallery pass the caller's extras with OPEN_TYPE_ANALYZE. The V3 variants below
     * pass null extras with OPEN_TYPE_WEB.
     */
    override fun toToolV1Camera(toolExtras: ToolExtras?) {
        HSToolV1Manager.toCamera(toolExtras, "OPEN_TYPE_ANALYZE")
    }

    override fun toToolV1Gallery(toolExtras: ToolExtras?) {
        HSToolV1Manager.toGallery(toolExtras, "OPEN_TYPE_ANALYZE")
    }

    override fun toToolV3Camera() {
        HSToolV1Manager.toCamera(null, "OPEN_TYPE_WEB")
    }

    override fun toToolV3Gallery() {
        HSToolV1Manager.toGallery(null, "OPEN_TYPE_WEB")
    }

    /**
     * The room id and extras are ignored, so this route behaves the same as the other empty-room
     * routes.
     */
    override fun toToolV3EmptyRoom(roomId: String, toolExtras: ToolExtras?) {
        commonToDesign(null)
    }

    override fun toToolV3Design(designId: String) {
        commonToDesign(designId)
    }

    override fun toToolV3BeginnerRoom() {
        commonToDesign(null)
    }

    override fun toToolV4EmptyModelRoom(
        roomId: String,
        packageId: String,
        toolExtras: ToolExtras?
    ) {
        commonToDesign(null)
    }

    override fun toToolV4EmptyRoom(roomId: String, toolExtras: ToolExtras?) {
        commonToDesign(null)
    }

    override fun toToolV4Design(designId: String) {
        commonToDesign(designId)
    }


    override fun toToolV5EmptyRoom(toolExtras: ToolExtras?) {
        commonToDesign(null)
    }

    override fun toToolV5Design(designId: String) {
        commonToDesign(designId)
    }

    override fun toToolV6EmptyModelRoom(
        roomId: String,
        packageId: String,
        toolExtras: ToolExtras?
    ) {
        commonToDesign(null)
    }

    override fun toToolV6EmptyRoom(roomId: String, toolExtras: ToolExtras?) {
        // Reaches commonToDesign(null) through toToolV4EmptyModelRoom, so the empty package id is
        // never read.
        toToolV4EmptyModelRoom(roomId, "", toolExtras)
    }

    override fun toToolV6Design(designId: String) {
        commonToDesign(designId)
    }

    /**
     * TextUtils.isEmpty treats both null and empty as no id. For example, null gives the bare
     * desginAiCopilot URI, while "abc" appends ?designId=abc.
     */
    fun commonToDesign(designId: String?) {
        Nav.from(ActivityHelper.getCurrentActivity())
            .toUri("appscheme://m.company.example/desginAiCopilot" + if(TextUtils.isEmpty(designId)) "" else "?designId=$designId")
    }

    override fun toToolParams(params: String) {
        // When there is no current activity the let block is skipped and nothing is started.
        ActivityHelper.getCurrentActivity()?.let { activity ->
            val intent = Intent(activity, HSToolV2Activity::class.java)
            // The intent's data URI comes from ToolV2Link.getToolParams built from the raw params
            // string.
            intent.data = ToolV2Link.getToolParams(params)
            intent.addCategory("com.taobao.intent.category.HYBRID_UI")
            activity.startActivity(intent)
        }

    }

    /**
     * Native, web and publish-flow variants of meta editing all take only the design id.
     */
    override fun toEditMeta(designId: String) {
        DesignPublishManager.editMeta(designId)
    }

    override fun toEditMetaWeb(designId: String) {
        DesignPublishManager.editMetaWeb(designId)
    }

    override fun editMeta2Publish(designId: String) {
        DesignPublishManager.editMeta2Publish(designId)
    }


}
