/*
 * A singleton that listens on the app event bus and, for each popup event, fetches a business
 * popup resource, decides from a per-user DB cache and a shared last-shown timestamp whether to
 * show it, then opens a dialog on the current activity and logs an exposure event. init subscribes
 * to the bus, and update does the work. The fields dialogIsPop, dialog and canUpdate are read by
 * update before any request is made. They are written when a dialog is shown.
 */
package com.valrinor.hsdesign.utils

import com.alibaba.analytics.core.network.NetworkUtil
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.HsBusinessPopWindowEvent
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.bean.BusinessPopupResponse
import com.valrinor.hsdesign.bean.BusinessPopupWindowBeanData
import com.valrinor.hsdesign.dialog.HSBusinessPopupWindowDialog
import com.valrinor.hsdesign.mvi.data.request.BusinessPopupWindowRequest
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.appScope
import com.talvario.appinfo.AppPackageInfo
import com.talvario.base.utils.ActivityHelper
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HSBusinessPopupWindowHelper {
    /**
     * Set to true on the main thread right after the dialog is shown; while true, update returns
     * at once.
     */
    var dialogIsPop = false
    var dialog: HSBusinessPopupWindowDialog? = null

    /**
     * When false, update does nothing and no request is sent.
     */
    var canUpdate = true
    val DEBUG_MODE = false //为 true 时忽略缓存时间限制
    /**
     * DB cache key of the time of the last shown popup, in milliseconds; one value shared by every
     * resource cache key.
     */
    val KEY_CACHE_TIME = "HS_BUSINESS_POPUP_WINDOW_CACHE_TIME"

    fun init() {
        appScope.launch {
            // Collecting suspends for as long as appScope lives; only HsBusinessPopWindowEvent
            // triggers update, and other events are ignored.
            HSBus.busImpl.bus.collect {
                when (it) {
                    is HsBusinessPopWindowEvent -> {
                        update()
                    }
                }

            }
        }
    }

    fun update() {
        if (!canUpdate) {
            return// 免打扰
        }
        if (dialogIsPop) {
            return//已有弹窗，等待关闭后再请求
        }
        if (dialog != null) {
            return
        }
        appScope.launch {
            // Any exception from the request, parsing, cache or dialog code ends up in the empty
            // catch below, so no dialog is shown.
            try {
                val request = BusinessPopupWindowRequest()
                val response = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    val eagleEyeIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                    // Takes the first x-eagleeye-id header value, or an empty string when the
                    // header is absent, for the monitor record.
                    val eagleEyeId = if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
                    // Committed before the success check, so failed calls are recorded with flag 0
                    // before the exception is thrown.
                    monitor.commit(
                        if (wrapper.isApiSuccess) 1 else 0,
                        eagleEyeId ?: "",
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                    )
                    if (!wrapper.isApiSuccess) {
                        throw TalvarioRemoteException(
                            wrapper.mtopResponse,
                            wrapper.mtopResponse.retMsg,
                            wrapper.retCode,
                            wrapper.response
                        )
                    }
                    JSON.parseObject(wrapper.data.toString(), BusinessPopupResponse::class.java)
                }
                // Only the first resource in the list is used; an empty list or missing content
                // ends the call quietly.
                val resourceData = response!!.data ?: return@launch
                if (resourceData.isEmpty() || resourceData[0].resourceContent == null) {
                    return@launch
                }
                // Scopes the cache to the current profile, e.g. cacheKey "promo" and uid "123"
                // give "promo123".
                val cacheKey = resourceData[0].resourceContent?.cacheKey +
                        (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid
                val data: BusinessPopupWindowBeanData? =
                    CacheManager.getDBCache().getCache(cacheKey) as BusinessPopupWindowBeanData?
                if (data != null) {
                    if (!DEBUG_MODE) {
                        val lastShowTime = CacheManager.getDBCache().getCache(KEY_CACHE_TIME) as Long?
                        val cacheTime = data.cacheTime
                        // For example, lastShowTime 1,000,000 and cacheTime 3,600,000 suppress the
                        // popup until the clock passes 4,600,000.
                        if (cacheTime != null && System.currentTimeMillis() < lastShowTime!! + cacheTime) {
                            return@launch//有缓存且没超过最低设定时间，暂不弹窗
                        }
                    }
                }

                // Both writes happen before the activity check, so the last-shown time advances
                // even if no activity is available to show the dialog.
                CacheManager.getDBCache().setCache(
                    cacheKey,
                    resourceData[0].resourceContent
                )
                CacheManager.getDBCache()
                    .setCache(KEY_CACHE_TIME, System.currentTimeMillis())
                val currentActivity = ActivityHelper.getCurrentActivity() ?: return@launch
                // The dialog must be created on the main thread, so the show call and the flag
                // update run in this block.
                withContext(Dispatchers.Main) {
                    dialog = HSBusinessPopupWindowDialog.show(
                        currentActivity,
                        resourceData[0].resourceContent!!
                    ) {
                    }
                    dialogIsPop = true
                    // Tracking errors are ignored here because the dialog is already on screen.
                    try {
                        AnalyticsUtils.getInstance().trackExposureEvent(
                            "resource_app",
                            "expose",
                            mapOf(
                                Pair("member_id", (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid),
                                Pair("resource_id", resourceData[0].id),
                                Pair("model", android.os.Build.MODEL + " (" + android.os.Build.PRODUCT + ")"),
                                Pair("platfrom", "Android"),
                                Pair("network", NetworkUtil.getNetworkType()),
                                Pair("version", AppPackageInfo.getAppVersion())
                            )
                        )
                    } catch (_: Exception) {
                    }
                }
            } catch (_: Exception) {

            }
        }
    }
}
