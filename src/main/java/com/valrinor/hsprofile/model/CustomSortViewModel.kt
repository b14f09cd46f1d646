/*
 * Loads the favorites list once when the view model is created and saves a reordered list on
 * request, publishing each outcome in a state flow for the screen to observe. Both network calls
 * run on the IO dispatcher through the private send extension, which reports to HSMonitor, throws
 * on API failure and parses the data with fastjson. A failed load is only printed, while a failed
 * save shows its message as a toast.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsprofile.request.AppFavoritesListRequest
import com.valrinor.hsprofile.request.AppFavoritesSortSaveRequest
import com.talvario.network.BaseTalvarioRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class CustomSortViewModel : ViewModel() {

    /**
     * Stays null until the load returns, and a null response or result sets it to null again.
     */
    val favoritesListFlow = MutableStateFlow<List<AppFavoritesData>?>(null)

    /**
     * Updated by each save that completes, while a thrown error keeps the previous value.
     */
    val sortSaveFlow = MutableStateFlow(false)

    init {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    AppFavoritesListRequest().send<AppFavoritesListResponse>()
                }
                favoritesListFlow.value = response?.result
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    fun submit(
        originalSortList: List<FavoritesSortInfo>?,
        currentSortList: List<FavoritesSortInfo>?
    ) {
        viewModelScope.launch {
            try {
                // If either list is null, the coroutine ends without sending a request or changing
                // sortSaveFlow.
                originalSortList ?: return@launch
                currentSortList ?: return@launch
                val response = withContext(Dispatchers.IO) {
                    AppFavoritesSortSaveRequest(originalSortList, currentSortList).send<FavoritesSortSaveResponse>()
                }
                // A null response, or a null or false result, both publish false.
                sortSaveFlow.value = response?.result == true
            } catch (throwable: Throwable) {
                HSToast.showShort(throwable.message)
            }
        }
    }
}

/**
 * Runs the request synchronously, reports the call to [HSMonitor] and parses the response data,
 * throwing [TalvarioRemoteException] when the API call failed.
 */
private inline fun <reified T> BaseTalvarioRequest.send(): T? {
    val monitor = HSMonitor("network", apiName)
    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(this))
    val eagleEyeIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
    // Uses the first value of the trace id header, or an empty string when the header is missing
    // or has no values.
    val eagleEyeId = if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
    // The call is recorded before the failure check, so failed calls are reported as well, with 1
    // for success and 0 otherwise.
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
    return JSON.parseObject(wrapper.data.toString(), T::class.java)
}
