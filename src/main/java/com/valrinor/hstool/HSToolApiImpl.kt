/*
 * Implements IHSToolApi as a thin facade that forwards each call to a singleton manager. Those
 * managers cover the V1 tool, contest contribution, design publishing, the tool's local design
 * cache, the room cache and H5 room preloading. The class keeps no state and adds no logic of its
 * own, so a change in behaviour belongs in the manager being called.
 */
package com.valrinor.hstool

import android.app.Activity

import com.valrinor.hstoolapi.IHSToolApi
import com.valrinor.hstoolapi.model.PublishDesignExtras
import com.valrinor.hstoolapi.model.ToolContestExtras
import com.valrinor.hstoolapi.model.ToolV1DesignExtras
import com.valrinor.hstoolv1.HSToolV1Manager
import com.valrinor.hstoolv2.cache.H5PreLoadManager
import com.valrinor.hstoolv2.cache.RoomCacheManager
import com.valrinor.hstoolv2.js.DesignLocalCacheManager
import com.valrinor.hstoolv2.publish.DesignPublishManager

class HSToolApiImpl : IHSToolApi {

    override fun preInitTool() {

    }

    override fun checkTooV1AutoSave() {
        HSToolV1Manager.checkAutoSave()
    }

    override fun showReDesignSelection(toolV1DesignExtras: ToolV1DesignExtras) {
        HSToolV1Manager.showReDesignSelection(toolV1DesignExtras)
    }

    override fun getValrinorRoomTypeList(): List<String> {
        return HSToolV1Manager.getRoomTypeList()
    }

    /**
     * Suspends until ToolContributeManager returns, so callers must run it inside a coroutine.
     */
    override suspend fun contributeContest(designId: String, contestId: String, caseFrom: Int) {
        ToolContributeManager.contribution(designId, contestId, caseFrom)
    }

    /**
     * The nullable result from ToolContributeManager is passed through unchanged, so callers must
     * handle null.
     */
    override suspend fun getValidPendingContributeContestExtras(designId: String): ToolContestExtras? {
        return ToolContributeManager.getValidPendingContributeContestExtras(designId)
    }

    override fun getCurrentContributeContestExtras(): ToolContestExtras? {
        return ToolContributeManager.getCurrentContributeContestExtras()
    }

    override fun fastPublish(publishDesignExtras: PublishDesignExtras) {
        DesignPublishManager.publishAndShare(publishDesignExtras)
    }


    /**
     * After a design is saved, hands its id to the V1 manager's export step.
     */
    override fun onSaveDesignSuccess(designId: String) {
        HSToolV1Manager.toolV1SaveSuccessExport(designId)
    }

    /**
     * The activity is passed to DesignLocalCacheManager.check unchanged.
     */
    override fun checkToolV2LocalCache(activity: Activity) {
        DesignLocalCacheManager.check(activity)

    }

    /**
     * Stores the room string in RoomCacheManager under the given id.
     */
    override fun saveRoom(id: String, roomString: String) {
        RoomCacheManager.putRoomInfoById(id, roomString)
    }

    /**
     * Passes the origin string unchanged to the H5 preloader.
     */
    override fun preloadRoom(origin: String) {
        H5PreLoadManager.preLoadRoom(origin)
    }


}
