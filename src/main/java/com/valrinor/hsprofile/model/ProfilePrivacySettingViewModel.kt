/*
 * Loads a user's privacy settings from a remote service and publishes them on a StateFlow, and
 * saves a single mention setting back. The query sends the request synchronously on the IO
 * dispatcher, records a monitor event with the response's trace header, then parses the payload
 * into a response object. On an empty id, an API error, a thrown exception or a null result, it
 * falls back to a map of four "off" values and "all", publishing that map and returning it.
 */
package com.valrinor.hsprofile.model

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.valrinor.hsprofile.request.SettingQueryRequest
import com.valrinor.hsprofile.request.SettingSaveRequest
import com.talvario.android.network.sendRaw
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.network.interf.IMtopResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class ProfilePrivacySettingViewModel : ViewModel() {

    /**
     * Stays null until the first query publishes a map.
     */
    private val _visibilityFlow = MutableStateFlow<SettingMapData?>(null)
    val visibilityFlow: StateFlow<SettingMapData?> = _visibilityFlow.asStateFlow()

    suspend fun querySettingById(userId: String): SettingMapData {
        var defaultMap = SettingMapData("off", "off", "off", "off", "all")
        try {
            if (TextUtils.isEmpty(userId)) {
                HSLoadingDialog.hide()
                _visibilityFlow.value = defaultMap
                return defaultMap
            }
            val request = SettingQueryRequest(userId)
            val result = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val mtopResult = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                // Takes the first value of the trace header, or "" when it is absent or empty.
                val eagleeyeId =
                    if ((mtopResult.mtopResponse.headerFields?.get("x-eagleeye-id")?.size ?: 0) > 0)
                        mtopResult.mtopResponse.headerFields?.get("x-eagleeye-id")?.get(0)
                    else ""
                monitor.commit(
                    if (mtopResult.isApiSuccess) 1 else 0,
                    eagleeyeId ?: "",
                    mtopResult.retCode,
                    mtopResult.mtopResponse.retMsg,
                    null
                )
                // The monitor is committed before this check, so failed calls are recorded too;
                // the outer catch turns this exception into the fallback map.
                if (!mtopResult.isApiSuccess) {
                    throw TalvarioRemoteException(
                        mtopResult.mtopResponse,
                        mtopResult.mtopResponse.retMsg,
                        mtopResult.retCode,
                        mtopResult.response
                    )
                }
                val data = JSON.parseObject(mtopResult.data.toString(), SettingQueryResponse::class.java)
                data
            }
            if (result != null) {
                try {
                    if (result.result != null && result.result.isNotEmpty()) {
                        // The non-empty check comes first, so single() throws only when there is
                        // more than one entry, which the inner catch turns into the fallback.
                        val data = result.result.single()
                        // When settingMap is null, the flow keeps its previous value while the
                        // fallback is still returned.
                        data.settingMap?.let {
                            _visibilityFlow.value = it
                            defaultMap = it
                        }
                    }
                } catch (e: Exception) {
                    HSLoadingDialog.hide()
                    _visibilityFlow.value = defaultMap
                    return defaultMap
                }
            } else {
                _visibilityFlow.value = defaultMap
                return defaultMap
            }
        } catch (e: Exception) {
            HSLoadingDialog.hide()
            _visibilityFlow.value = defaultMap
            return defaultMap
        }
        return defaultMap

    }

    suspend fun saveSetting(
        feedMentionConfig: String
    ): Boolean {
        // Any exception counts as false, just like an API rejection.
        return try {
            sendRaw(
                SettingSaveRequest(
                    SettingMapData.getSaveFeedMentionConfigJson(
                        feedMentionConfig
                    )
                )
            ).isApiSuccess
        } catch (e: Exception) {
            false
        }
    }

}
