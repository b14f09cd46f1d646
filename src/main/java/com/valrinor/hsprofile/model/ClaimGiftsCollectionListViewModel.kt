/*
 * Loads the gift configurations for the current profile and claims gifts, publishing the latest
 * configuration through a state flow for the UI. On creation the view model fetches the
 * configurations behind a loading dialog. Each ClaimChangeEvent from the bus sends a claim, shows
 * a success toast if the claim went through, then refreshes the configurations without the dialog.
 * Fetched data is also written to the database cache. Errors from either request are caught, so a
 * failed fetch leaves the flow at its previous value.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsprofile.UserProfileManager
import com.valrinor.hsprofile.event.ClaimChangeEvent
import com.valrinor.hsprofile.request.ExchangeAppGiftRequest
import com.valrinor.hsprofile.request.QueryGiftConfigsRequest
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.network.sendRaw
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class ClaimGiftsCollectionListViewModel(savedStateHandle: SavedStateHandle ) : ViewModel() {

    /**
     * Holds null until the first successful fetch, and goes back to null if a successful response
     * carries no data.
     */
    val queryGiftConfigsFlow:MutableStateFlow<QueryGiftConfigsData?> = MutableStateFlow(null)

    init {
        viewModelScope.launch {
            queryGiftConfigs(true)
        }

        // Each event starts its own coroutine, so events that overlap run their claims at the same
        // time.
        HSBus.observe(ClaimChangeEvent::class.java, viewModelScope){
            viewModelScope.launch {
                val result= exchangeAppGift(it.data)
                if(result){
                    HSToast.showShort(com.taobao.hsresource.R.string.common_global_success)
                }
                // The refresh runs whether or not the claim succeeded.
                queryGiftConfigs(false)
            }
        }
    }

    /**
     * showLoading only decides whether the dialog is shown; the finally block hides it in every
     * case.
     */
    suspend fun queryGiftConfigs(showLoading: Boolean) {
        try {
            if (showLoading) HSLoadingDialog.show()
            val queryGiftConfigsRequest = QueryGiftConfigsRequest(
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid?:""
            )
            // The request, the monitor report and the parsing all run on the IO dispatcher. An
            // unsuccessful API result is thrown, which skips both the caching and the flow update.
            val queryGiftConfigsResponse = withContext(Dispatchers.IO){
                val monitor = HSMonitor("network", queryGiftConfigsRequest.apiName)
                val responseWrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(queryGiftConfigsRequest))

                // trace id reported to the monitor, taken from the response headers
                val eagleEyeTraceId = responseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                // Takes the first header value, or an empty string when the header is missing or
                // has no values.
                val trackId = (if (eagleEyeTraceId != null && eagleEyeTraceId.size > 0) eagleEyeTraceId[0] else "") ?: ""
                // Reports 1 for API success and 0 for failure.
                monitor.commit(if (responseWrapper.isApiSuccess) 1 else 0, trackId, responseWrapper.retCode, responseWrapper.mtopResponse.retMsg, null)
                if (!responseWrapper.isApiSuccess){
                    throw TalvarioRemoteException(
                        responseWrapper.mtopResponse,
                        responseWrapper.mtopResponse.retMsg,
                        responseWrapper.retCode,
                        responseWrapper.response
                    )
                }
                JSON.parseObject(responseWrapper.data.toString(), QueryGiftConfigsResponse::class.java)
            }
            queryGiftConfigsResponse?.data?.let {
                CacheManager.getDBCache().setCache("QUERY_GIFT_CONFIGS_RESPONSE" ,queryGiftConfigsResponse?.data)
            }
            queryGiftConfigsFlow.value = queryGiftConfigsResponse?.data
        } catch (e: Exception) {
            e.printStackTrace()
        }finally {
            HSLoadingDialog.hide()
        }
    }

    /**
     * Returns true only when the raw response reports API success. A missing uid returns false,
     * and the finally block still hides the dialog. Any thrown error is shown as a toast and the
     * method returns false.
     */
    suspend fun exchangeAppGift(data: QueryGiftCfgUIState): Boolean {
        HSLoadingDialog.show()
        var isSuccess = false
        try {
            val myUid =
                UserProfileManager.getInstance().myUid ?: return false
            val exchangeAppGiftRequest =
                ExchangeAppGiftRequest(data.giftId, myUid)
            val response =
                sendRaw(exchangeAppGiftRequest)
            // A null response throws here, which ends in the catch block and returns false.
            isSuccess = response!!.isApiSuccess
        } catch (th: Throwable) {
            HSToast.showShort(th.message)
        } finally {
            HSLoadingDialog.hide()
        }
        return isSuccess
    }
}
