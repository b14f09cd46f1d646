/*
 * Declares the tool-side operations callable on IHSToolApi: design selection, saving, room
 * preloading and caching, publishing, and contest contribution. The two contest queries are
 * suspend functions, which the callback wrappers in the ext package launch from a coroutine scope.
 */
package com.valrinor.hstoolapi

import android.app.Activity
import com.valrinor.hstoolapi.model.PublishDesignExtras
import com.valrinor.hstoolapi.model.ToolContestExtras
import com.valrinor.hstoolapi.model.ToolV1DesignExtras

interface IHSToolApi {
    fun showReDesignSelection(toolV1DesignExtras: ToolV1DesignExtras)
    fun onSaveDesignSuccess(designId: String)
    fun getValrinorRoomTypeList(): List<String>
    fun preloadRoom(origin: String)
    fun preInitTool()
    fun checkTooV1AutoSave()
    fun checkToolV2LocalCache(activity: Activity)
    fun fastPublish(publishDesignExtras: PublishDesignExtras)
    fun saveRoom(id: String, roomString: String)

    /**
     * @param caseFrom where the contribution was started from
     */
    suspend fun contributeContest(designId: String, contestId: String, caseFrom: Int)

    /**
     * This getter is non-suspending, unlike the design-id variant below. Both return a nullable
     * ToolContestExtras.
     */
    fun getCurrentContributeContestExtras(): ToolContestExtras?
    suspend fun getValidPendingContributeContestExtras(designId: String): ToolContestExtras?
}
