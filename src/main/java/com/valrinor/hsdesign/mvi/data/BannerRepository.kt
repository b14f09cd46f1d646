/*
 * Loads the home header banner list into a state flow. When asked, it first tries a database cache
 * entry from the current day. Otherwise it fetches from the network on the IO dispatcher, maps the
 * response into DesignBannerItem objects, publishes them and re-caches them with the current time.
 * Any exception, whether network or parsing, publishes the cached entry instead. Callers observe
 * designBannerItem, and getBannerItems is the only writer here.
 */
package com.valrinor.hsdesign.mvi.data

import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesign.mvi.data.model.CacheDesignBannerItem
import com.valrinor.hsdesign.mvi.data.model.DesignBannerItem
import com.valrinor.hsdesign.mvi.data.request.BannerRequest
import com.valrinor.hsdesignapi.model.ResourceResponse
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

class BannerRepository {

    /**
     * Starts as null, and stays null until some load succeeds or a cached entry is found.
     */
    private val _designBannerItem = MutableStateFlow<List<DesignBannerItem>?>(null)

    val designBannerItem: StateFlow<List<DesignBannerItem>?> = _designBannerItem

    /**
     * When isCache is false the cache is never read up front, but the catch block still reads it
     * as a fallback.
     */
    suspend fun getBannerItems(isCache: Boolean) {
        try {
            if (isCache) {
                val response = CacheManager.getDBCache()
                    .getCache(KEY_HOME_HEADER_BANNER) as CacheDesignBannerItem?
                response?.let { item ->
                    //检查缓存文件是否失效
                    if (!isExpired(item.timestamp)) {
                        _designBannerItem.value = item.designBannerItems
                        // Returning here skips the network entirely, so the cached timestamp is
                        // not refreshed.
                        return
                    }
                }
            }
            val request = BannerRequest()
            val response =
                withContext(Dispatchers.IO) {
                    // Created per request and committed once, whether the call succeeded or
                    // failed.
                    val hsMonitor = HSMonitor("network", request.apiName)
                    val mtopRsp =
                        MtopResponseWrapper(
                            TalvarioMtopStation.syncStart(
                                request
                            )
                        )
                    // Takes the first value of the header list, and a missing or empty list gives
                    // an empty string.
                    val eagleEyeId =
                        mtopRsp.mtopResponse.headerFields?.get("x-eagleeye-id")?.takeIf {
                            it.isNotEmpty()
                        }?.get(0) ?: ""
                    // The first argument encodes success as 1 and failure as 0.
                    hsMonitor.commit(
                        if (mtopRsp.isApiSuccess) 1 else 0,
                        eagleEyeId,
                        mtopRsp.retCode,
                        mtopRsp.mtopResponse.retMsg,
                        null
                    )
                    if (mtopRsp.isApiSuccess) {
                        JSON.parseObject(
                            mtopRsp.data.toString(),
                            ResourceResponse::class.java
                        )
                    } else {
                        // Thrown inside withContext, this reaches the outer catch, which falls
                        // back to the cache.
                        throw TalvarioRemoteException(
                            mtopRsp.mtopResponse,
                            mtopRsp.mtopResponse.retMsg,
                            mtopRsp.retCode,
                            mtopRsp.response
                        )
                    }
                }
            // A null data list leaves both the flow and the cache unchanged, while an empty list
            // is published and cached.
            val resourceResponses = response.data?.map {
                DesignBannerItem(
                    id = it.id,
                    image = 0,
                    mainTitle = it.resourceContent?.titleMdsKeyValue,
                    subTitle = it.resourceContent?.contentMdsKeyValue,
                    btnText = it.resourceContent?.buttonMdsKeyValue,
                    btnColor = it.resourceContent?.buttonColor,
                    tagText = it.resourceContent?.labelMdsKeyValue,
                    jumpUrl = it.resourceContent?.androidLinkUrl,
                    backgroundImage = it.resourceContent?.bgImage
                        ?: it.resourceRule?.bgImage,
                    fontColor = it.resourceRule?.fontColor,
                    subTitleMdsKeyValue = it.resourceContent?.subTitleMdsKeyValue,
                    resourceCode = it.resourceCode
                )
            }

            if (resourceResponses != null) {
                _designBannerItem.value = resourceResponses
                // Stamped with the current time, so for example an entry written at 23:50 stays
                // valid for ten minutes, until local midnight.
                CacheManager.getDBCache().setCache(
                    KEY_HOME_HEADER_BANNER, CacheDesignBannerItem(
                        System.currentTimeMillis(),
                        resourceResponses
                    )
                )
            }
        } catch (e: Exception) {
            // Fall back to whatever is cached, expired or not
            val response = CacheManager.getDBCache()
                .getCache(KEY_HOME_HEADER_BANNER) as CacheDesignBannerItem?
           response?.let {
               _designBannerItem.value = it.designBannerItems
           }
            e.printStackTrace()
        }
    }

    // Cached banners are only reused on the day they were stored
    private fun isExpired(timestamp: Long): Boolean {
        // DateUtils.isToday compares against the current day in the device's default time zone.
        return !DateUtils.isToday(timestamp)
    }

    companion object {
        private const val KEY_HOME_HEADER_BANNER = "__DESIGN_BANNER_MESSAGE_8400"
    }
}
