/*
 * Tracks whether a share poster's background and QR image have both loaded, and fetches a
 * short-URL QR code over the network. getQrCode launches a coroutine that runs a synchronous
 * request on the IO dispatcher, records the result with HSMonitor, and throws when the API fails.
 * Otherwise it parses the response data into ShortUrlData and publishes its qrcodeUrl through
 * qrCodeUrlFlow. Any exception publishes the literal "bitmap" instead. canShare reports true only
 * after both setter methods have been called.
 */
package com.valrinor.hscommunity.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hscommunity.detail.bean.ShortUrlData
import com.valrinor.hscommunity.request.GetShortUrlRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SinglePosterShareViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * These flags are only ever set to true and never reset, so once both are set, canShare stays
     * true for the life of this ViewModel.
     */
    private var bgSuccess = false
    private var qrImageSuccess = false

    /**
     * Starts as the empty string, so collectors get "" before any fetch finishes, and also after a
     * success whose response has no qrcodeUrl.
     */
    private val _qrCodeUrlFlow = MutableStateFlow("")

    val qrCodeUrlFlow: StateFlow<String> = _qrCodeUrlFlow.asStateFlow()


    /**
     * The order in which setBgSuccess and setQrSuccess are called does not matter; only both
     * having run does.
     */
    fun canShare():Boolean{
        return bgSuccess && qrImageSuccess
    }

    fun setBgSuccess(){
        bgSuccess = true
    }

    fun setQrSuccess(){
        qrImageSuccess = true
    }

    /**
     * Each call launches a separate coroutine, so overlapping calls race and whichever finishes
     * last sets the flow value. A null shareUrl is sent as an empty string.
     */
    fun getQrCode(shareUrl:String?){
            viewModelScope.launch {
                try {
                    val request = GetShortUrlRequest(shareUrl?:"")
                    // The blocking call and the parsing run on IO. The flow assignment after
                    // withContext runs back on viewModelScope's dispatcher.
                    val shortUrlData: ShortUrlData? = withContext(Dispatchers.IO) {
                        val monitor = HSMonitor("network", request.getApiName())
                        val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                        // Uses the first value of that header; a missing header or an empty value
                        // list gives "".
                        val traceId: String =
                            wrapper.getMtopResponse().getHeaderFields()?.get("x-eagleeye-id")?.let {
                                if (it.size > 0) {
                                    it[0]
                                } else {
                                    ""
                                }
                            } ?: ""

                        // Commits before the success check, so failed calls are recorded too, with
                        // 1 for success and 0 for failure.
                        monitor.commit(
                            if (wrapper.isApiSuccess) 1 else 0,
                            traceId,
                            wrapper.getRetCode(),
                            wrapper.getMtopResponse().getRetMsg(),
                            null
                        )
                        // Throwing here sends API failures to the catch block below, just like
                        // network or parse errors.
                        if (!wrapper.isApiSuccess) {
                            throw TalvarioRemoteException(
                                wrapper.getMtopResponse(),
                                wrapper.getMtopResponse().getRetMsg(),
                                wrapper.getRetCode(),
                                wrapper.getResponse()
                            )
                        }
                        // The data is stringified and then parsed; a null result leads to "" in
                        // the flow rather than to the catch.
                        JSON.parseObject(
                            wrapper.getData().toString(),
                            ShortUrlData::class.java
                        )
                    }
                    _qrCodeUrlFlow.value = shortUrlData?.qrcodeUrl?:""
                } catch (e: Exception) {
                    // Every failure, including a JSON parse error, yields "bitmap", which differs
                    // from the "" that an empty success yields.
                    _qrCodeUrlFlow.value = "bitmap"

                }

            }

    }
}
