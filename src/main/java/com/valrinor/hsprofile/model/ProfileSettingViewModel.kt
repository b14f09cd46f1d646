/*
 * Loads and saves a user's profile visibility settings over the network, and keeps the latest
 * loaded settings in a state flow. The init block collects that flow and posts a bus event with
 * four booleans on each emission, so every flow assignment in querySettingById reaches bus
 * listeners. querySettingById falls back to a default of "off" values when the id is empty, the
 * response is null or a call throws. saveSetting returns a boolean based on whether the save
 * succeeded.
 */
package com.valrinor.hsprofile.model

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.SettingMapChangeEvent
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.valrinor.hsprofile.request.SettingQueryRequest
import com.valrinor.hsprofile.request.SettingSaveRequest
import com.talvario.android.network.sendRaw
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class ProfileSettingViewModel : ViewModel() {
    private val _visibilityFlow = MutableStateFlow<SettingMapData?>(null)
    val visibilityFlow: StateFlow<SettingMapData?> = _visibilityFlow.asStateFlow()
    init {
        viewModelScope.launch {
            // Runs once for the initial null, which posts all-false flags. A flag is true only
            // when its field equals exactly "on", so null or any other string gives false.
            visibilityFlow.collectLatest {
                HSBus.post(
                    SettingMapChangeEvent(
                        it?.collectCatalogVisibility == "on",
                        it?.likeDesignVisibility == "on",
                        it?.likeImageTextVisibility == "on",
                        it?.modelFavoriteVisibility == "on",
                    )
                )
            }
        }
    }

    suspend fun querySettingById(userId: String): SettingMapData {
        // Every fallback path returns this default, and publishing it gives listeners four false
        // flags.
        val settingMapData = SettingMapData("off", "off", "off", "off", "all")
        return try {
            // An empty id skips the request, so the loading dialog is hidden here because no later
            // path will hide it.
            if (TextUtils.isEmpty(userId)) {
                HSLoadingDialog.hide()
                _visibilityFlow.value = settingMapData
                return settingMapData
            }
            val request = SettingQueryRequest(userId)
            val response = withContext(Dispatchers.IO) {
                val monitor: HSMonitor = HSMonitor("network", request.getApiName())


                val mtopResponse = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))

                // Records 1 or 0 for success, the first "x-eagleeye-id" header value (or an empty
                // string when that header is missing or empty), and the return code and message.
                monitor.commit(
                    if (mtopResponse.isApiSuccess) 1 else 0,
                    mtopResponse.mtopResponse.headerFields?.get("x-eagleeye-id")
                        ?.let { if (it.size > 0) it[0] else "" } ?: "",
                    mtopResponse.retCode, mtopResponse.mtopResponse.retMsg, null
                )

                return@withContext if (mtopResponse.isApiSuccess) {
                    JSON.parseObject(
                        mtopResponse.data.toString(),
                        SettingQueryResponse::class.java
                    )
                } else {
                    // This exception leaves withContext and reaches the catch below, which hides
                    // the dialog and publishes the default.
                    throw TalvarioRemoteException(
                        mtopResponse.mtopResponse,
                        mtopResponse.mtopResponse.retMsg,
                        mtopResponse.retCode,
                        mtopResponse.response
                    )
                }
            }
            if (response == null) {
                _visibilityFlow.value = settingMapData
                return settingMapData
            }
            // single() throws when result has more than one item, and the catch turns that into
            // the default. A null or empty result, or a null settingMap, returns the default
            // without updating the flow, so listeners keep the previous value.
            response.result?.takeIf { it.isNotEmpty() }?.single()?.settingMap?.let {
                _visibilityFlow.value = it
                return it
            }
            return settingMapData
        } catch (e: Exception) {
            HSLoadingDialog.hide()
            _visibilityFlow.value = settingMapData
            settingMapData
        }
    }


    /**
     * Returns likeVisibility when the save succeeds, and its negation when the save fails or
     * throws. The flow is never updated here.
     */
    suspend fun saveSetting(likeVisibility: Boolean, settingMapData: SettingMapData): Boolean {
        return try {
            // The request body is whatever SettingMapData.toString() produces.
            val request = SettingSaveRequest(settingMapData.toString())
            val sendRaw = request.sendRaw()
            sendRaw.isApiSuccess.let { result ->
                if (result) {
                    likeVisibility
                } else {
                    !likeVisibility
                }
            }
        } catch (e: Exception) {
            !likeVisibility
        }
    }


}
