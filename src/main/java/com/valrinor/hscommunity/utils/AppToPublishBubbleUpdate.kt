/*
 * Fetches publish-bubble resources and, when one is eligible, posts an event to show it and
 * records a cooldown. The request runs synchronously on the IO dispatcher, reports its outcome to
 * HSMonitor, and throws if the API call fails; any exception during the fetch ends the function
 * silently. The parsed response goes to AppToPublishBubbleHelper.findAppToPublishBubbleResource.
 * On a match, a ShowMainPublishTipEvent is posted on HSBus, the DB cache receives the next allowed
 * time and the profile uid, and dialogIsPop is set.
 */
package com.valrinor.hscommunity.utils

import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.ShowMainPublishTipEvent
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.alibaba.fastjson.JSON
import com.valrinor.hscommunity.model.AppToPublishBubbleResponse
import com.valrinor.hscommunity.request.AppToPublishBubbleRequest
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateAppToPublishBubble() {
    val response = try {
        val request = AppToPublishBubbleRequest()
        val wrapper = withContext(Dispatchers.IO) {
            val monitor = HSMonitor("network", request.apiName)
            val mtopResponseWrapper = MtopResponseWrapper(
                TalvarioMtopStation.syncStart(
                    request
                )
            )
            val headerFields = mtopResponseWrapper.mtopResponse.headerFields
            // Elvis binds tighter than the comparison, so a missing header counts as size 0; the
            // trace id is the first header value, or an empty string otherwise.
            val eleeyeId = if (headerFields?.get("x-eagleeye-id")?.size ?: 0 > 0) {
                headerFields?.get("x-eagleeye-id")?.get(0) ?: ""
            } else {
                ""
            }
            // The call reports 1 or 0 for success along with the trace id, retCode and message,
            // and it runs before the failure check so failed calls are reported too.
            monitor.commit(
                if (mtopResponseWrapper.isApiSuccess) 1 else 0,
                eleeyeId,
                mtopResponseWrapper.retCode,
                mtopResponseWrapper.mtopResponse.retMsg, null
            )
            // This throw is caught by the outer catch, so a failed API call returns without
            // touching the bus or the cache.
            if (!mtopResponseWrapper.isApiSuccess) {
                throw TalvarioRemoteException(
                    mtopResponseWrapper.mtopResponse, mtopResponseWrapper.mtopResponse.retMsg,
                    mtopResponseWrapper.retCode, mtopResponseWrapper.response
                )
            }
            // The data is turned into a string and parsed by fastjson into the response model,
            // which becomes the result of withContext.
            JSON.parseObject(mtopResponseWrapper.data.toString(), AppToPublishBubbleResponse::class.java)
        }
        wrapper
    } catch (e: Exception) {
        // Network, API or parse errors all end the update here, with no event posted and no cache
        // written.
        return
    }
    // Exceptions from here on are swallowed, and earlier steps are not undone: if setCache throws
    // after the post, the bubble is shown but dialogIsPop stays false.
    try {
        val appToPublishBubbleResource = AppToPublishBubbleHelper.findAppToPublishBubbleResource(response)
        if (appToPublishBubbleResource != null) {
            val resourceContent = appToPublishBubbleResource.resourceContent
            // Every argument is null-safe, so a null resourceContent still posts an event whose
            // fields are all null.
            val showMainPublishTipEvent = ShowMainPublishTipEvent(
                resourceContent?.bgImage,
                resourceContent?.title?.contentMdsKeyValue, resourceContent?.subTitle?.contentMdsKeyValue, resourceContent?.type
                , resourceContent?.androidLink, resourceContent?.title?.startColor, resourceContent?.title?.centerColor, resourceContent?.title?.endColor
                , resourceContent?.subTitle?.startColor, resourceContent?.subTitle?.centerColor, resourceContent?.subTitle?.endColor, resourceContent?.bgImageWidth, resourceContent?.bgImageHeight, resourceContent?.iconImage,
                resourceContent?.bgColor
            )
            HSBus.post(showMainPublishTipEvent)
            // The value stored is now plus cacheTime, in milliseconds: with cacheTime 3600000 at
            // time T, canShowResource rejects until after T+3600000, and a null cacheTime leaves
            // only the current millisecond blocked.
            val cacheTime = resourceContent?.cacheTime ?: 0L
            CacheManager.getDBCache().setCache(AppToPublishBubbleHelper.getDbTimeKey(), System.currentTimeMillis() + cacheTime)
            // This fixed key is not tied to the profile, so each post overwrites the uid recorded
            // by the previous one.
            CacheManager.getDBCache().setCache("APP_TO_PUBLISH_BUBBLE_HELPER_USER", (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid)
            AppToPublishBubbleHelper.dialogIsPop = true
        }
    } catch (ignored: Exception) {
    }
}
