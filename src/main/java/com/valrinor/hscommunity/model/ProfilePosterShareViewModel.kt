/*
 * Fetches a short-link QR code address for a share URL and tracks, for each share item by list
 * index, whether four image parts have finished. getQrCode runs the network request on the IO
 * dispatcher, records the result with HSMonitor, and parses the response data. It returns the
 * parsed qrcodeUrl, or "bitmap" on any failure. The four setters flip flags in successList, and
 * canShare reports whether all four flags are set for an index.
 */
package com.valrinor.hscommunity.model

import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hscommunity.detail.bean.ShortUrlData
import com.valrinor.hscommunity.request.GetShortUrlRequest
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfilePosterShareViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {
    companion object {
        @Keep
        data class ProfileShareDataSuccess(
            var bgSuccess: Boolean = false,
            var posterImageSuccess: Boolean = false,
            var qrImageSuccess: Boolean = false,
            var frontSuccess: Boolean = false,
        )
    }

    val successList = mutableListOf<ProfileShareDataSuccess>()

    // Returns "bitmap" when the short url request fails.
    suspend fun getQrCode(shareUrl: String?): String {
        // Any exception ends here as "bitmap", including the remote exception thrown below when
        // the API fails and any JSON parse error.
        return try {
            val request = GetShortUrlRequest(url = shareUrl ?: "")
            val result = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val response = TalvarioMtopStation.syncStart(request)
                val responseWrapper = MtopResponseWrapper(response)
                // This takes the first value of the header list and falls back to "" when the
                // header is absent or its list is empty.
                val eagleId = responseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.takeIf {
                    it.size > 0
                }?.get(0) ?: ""
                // The monitor is committed before the success check, so failed calls are recorded
                // before the exception is thrown.
                monitor.commit(
                    if (responseWrapper.isApiSuccess) 1 else 0,
                    eagleId,
                    responseWrapper.retCode,
                    responseWrapper.mtopResponse.retMsg, null
                )
                if (responseWrapper.isApiSuccess) {
                    val dataStr = responseWrapper.data!!.toString()
                    JSON.parseObject(dataStr, ShortUrlData::class.java)
                } else {
                    throw TalvarioRemoteException(
                        responseWrapper.mtopResponse,
                        responseWrapper.mtopResponse.retMsg,
                        responseWrapper.retCode,
                        responseWrapper.response
                    )
                }
            }

            // A null parse result or a null qrcodeUrl gives "" rather than "bitmap", which keeps a
            // missing URL apart from a failed request.
            result?.qrcodeUrl ?: ""
        } catch (e: Exception) {
            "bitmap"
        }
    }

    /**
     * Nothing in this class adds entries to successList, so flags take effect only after entries
     * exist. An index at or past the list size is ignored.
     */
    fun setQrSuccess(index: Int) {
        if (index < successList.size) successList[index].qrImageSuccess = true
    }

    fun setBgSuccess(index: Int) {
        if (index < successList.size) successList[index].bgSuccess = true
    }

    fun setPosterImageSuccess(index: Int) {
        if (index < successList.size) successList[index].posterImageSuccess = true
    }

    fun setFrontSuccess(index: Int) {
        if (index < successList.size) successList[index].frontSuccess = true
    }

    /**
     * This is false for an index at or past the size. For example, with only three of the four
     * flags set, the result is false.
     */
    fun canShare(index: Int): Boolean {
        return index < successList.size && successList[index].let {
            it.bgSuccess && it.posterImageSuccess && it.qrImageSuccess && it.frontSuccess
        }
    }
}
