/*
 * Loads the AI video entry resource once, when the view model is created, and exposes it through a
 * state flow. getRes shows a loading dialog and runs the request on the IO dispatcher. Every
 * response is recorded with a monitor, then either thrown as a remote exception on API failure or
 * parsed from its data payload. The first item's resourceContent is published to res. Any
 * exception shows a retry toast, and the dialog is hidden in every case.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsprofile.request.AiVideoEnterResRequest
import com.talvario.android.mvi.launch
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.taobao.hsresource.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class VideoTemplateViewModel : ViewModel() {


    /**
     * Stays null until a response with at least one data item arrives; the shown code never resets
     * it on failure.
     */
    val res = MutableStateFlow<AiVideoTemplateResContent?>(null)

    init {
        launch {
            getRes()
        }
    }

    suspend fun getRes() {
        HSLoadingDialog.show()
        try {
            val request = AiVideoEnterResRequest()
            val aiVideoTemplateResResponse = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val wrapper = TalvarioMtopStation.syncStart(request)
                MtopResponseWrapper(wrapper).let {
                    // Status is 1 or 0; the trace id is the first x-eagleeye-id header value, or
                    // an empty string when that header is missing or has no values.
                    monitor.commit(
                        if (it.isApiSuccess) 1 else 0,
                        it.mtopResponse.headerFields?.get("x-eagleeye-id")?.takeIf { list -> list.size > 0 }
                            ?.get(0) ?: "", it.retCode, it.mtopResponse.retMsg, null
                    )
                    if (!it.isApiSuccess) {
                        throw TalvarioRemoteException(
                            it.mtopResponse, it.mtopResponse.retMsg, it.retCode, it.response
                        )
                    } else {
                        JSON.parseObject<AiVideoTemplateResResponse>(
                            it.data.toString(), AiVideoTemplateResResponse::class.java
                        )
                    }
                }
            }

            // A null or empty data list leaves res unchanged and shows no toast.
            aiVideoTemplateResResponse?.data?.takeIf { it.isNotEmpty() }?.let {
                res.value = it[0].resourceContent
            }

        } catch (e: Exception) {
            HSToast.showShort(R.string.common_error_server_wrong_try_again)
        } finally {
            HSLoadingDialog.hide()
        }
    }

}
