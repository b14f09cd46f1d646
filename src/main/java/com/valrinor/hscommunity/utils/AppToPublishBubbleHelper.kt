/*
 * Picks which publish-bubble resource, if any, may be shown to the current profile.
 * findAppToPublishBubbleResource walks the response list in order and returns the first entry that
 * canShowResource accepts. An entry passes when the current time falls strictly inside its
 * start/end window and is also later than the next-allowed time stored in the DB cache under
 * getDbTimeKey. The update routine writes that cache entry after posting a bubble and sets
 * dialogIsPop, so both share that state.
 */
package com.valrinor.hscommunity.utils

import com.valrinor.hscommunity.model.AppToPublishBubbleResource
import com.valrinor.hscommunity.model.AppToPublishBubbleResponse
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.cache.CacheManager

object AppToPublishBubbleHelper {
    @JvmField
    var dialogIsPop = false

    /**
     * Joins the resource code and the current profile uid, so each resource gets its own key per
     * profile.
     */
    fun getDbKey(res: AppToPublishBubbleResource): String {
        val resourceCode = res.resourceCode
        val iHSProfileApi =
            ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
        val profileUid = iHSProfileApi.myProfileUid
        return "APP_TO_PUBLISH_BUBBLE_HELPER_TIME_V1$resourceCode$profileUid"
    }

    /**
     * This key is per profile but shared by all resources, so one shown bubble holds back every
     * resource for that profile.
     */
    fun getDbTimeKey(): String {
        val iHSProfileApi =
            ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
        return "APP_TO_PUBLISH_BUBBLE_HELPER_CACHE_TIME${iHSProfileApi.myProfileUid}"
    }

    /**
     * A null response or null data list yields null; the first match wins, so list order sets
     * priority.
     */
    fun findAppToPublishBubbleResource(response: AppToPublishBubbleResponse?): AppToPublishBubbleResource? {
        var appToPublishBubbleResource: AppToPublishBubbleResource? = null
        if (response != null) {
            val resourceList = response.data
            if (resourceList != null) {
                for (model in resourceList) {
                    if (canShowResource(model)) {
                        appToPublishBubbleResource = model
                        break
                    }
                }
            }
        }
        return appToPublishBubbleResource
    }

    fun canShowResource(res: AppToPublishBubbleResource): Boolean {
        getDbKey(res)
        //判断是否在时间段内
        val startTime = res.startTimeMs
        val endTime = res.endTimeMs
        // Both bounds must be present, and the strict comparisons exclude the exact edges: with
        // start 1000 and end 2000, now 1000 is rejected and now 1001 is accepted.
        if (startTime != null && endTime != null &&
            System.currentTimeMillis() > startTime && System.currentTimeMillis() < endTime
        ) {
            //判断间隔弹出时间
            val cacheTime =
                (CacheManager.getDBCache().getCache(getDbTimeKey()) as Long?) ?: 0L
            if (System.currentTimeMillis() > cacheTime) {
                return true
            }
        }
        return false
    }
}
