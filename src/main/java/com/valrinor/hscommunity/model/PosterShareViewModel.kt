/*
 * Tracks, per share index, which of five poster parts have finished, and fetches a QR code URL for
 * a share link. getQrCode builds a short-URL request and runs it synchronously on the IO
 * dispatcher. It reports the outcome to HSMonitor and parses the payload into ShortUrlData. Any
 * exception makes it return the fixed string "bitmap". Each set method flips one flag, and
 * canShare asks whether all five are set.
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

class PosterShareViewModel(val savedStateHandle: SavedStateHandle) : ViewModel() {

    companion object {
        /**
         * One readiness record per share. Every flag starts false, so a part counts as ready only
         * after its setter runs.
         */
        @Keep
        data class ShareDataSuccess(
            var bgSuccess: Boolean = false,
            var posterImageSuccess: Boolean = false,
            var avatarImageSuccess: Boolean = false,
            var frontSuccess: Boolean = false,
            var qrSuccess: Boolean = false,
        )
    }

    /**
     * Position in this list is the share index used by the setters and canShare. Nothing in this
     * class adds entries, so callers must append them first.
     */
    val successList = mutableListOf<ShareDataSuccess>()

    suspend fun getQrCode(shareUrl: String?): String {
        return try {
            val request = GetShortUrlRequest(shareUrl ?: "")
            val getShortUrlResponse = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val talvarioMtopResponseWrapper =
                    MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                // Uses the first value of the x-eagleeye-id header, or an empty string when the
                // header is missing or has no values.
                val eagleEyeId =
                    talvarioMtopResponseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                        ?.let { if (it.size > 0) it[0] else "" }
                        ?: ""
                // Reports 1 for API success and 0 otherwise, with the trace id, return code and
                // message.
                monitor.commit(
                    if (talvarioMtopResponseWrapper.isApiSuccess) 1 else 0,
                    eagleEyeId,
                    talvarioMtopResponseWrapper.retCode,
                    talvarioMtopResponseWrapper.mtopResponse.retMsg,
                    null
                )

                // The exception is caught by the outer catch, so a failed call returns "bitmap"
                // instead of propagating.
                if (!talvarioMtopResponseWrapper.isApiSuccess) {
                    throw TalvarioRemoteException(
                        talvarioMtopResponseWrapper.mtopResponse,
                        talvarioMtopResponseWrapper.mtopResponse.retMsg,
                        talvarioMtopResponseWrapper.retCode,
                        talvarioMtopResponseWrapper.response
                    )
                }
                JSON.parseObject(
                    talvarioMtopResponseWrapper.data.toString(),
                    ShortUrlData::class.java
                )
            }
            // A null parse result or a missing qrcodeUrl yields an empty string, unlike the
            // "bitmap" returned on failure.
            getShortUrlResponse?.qrcodeUrl ?: ""
        } catch (e: Exception) {
            "bitmap"
        }
    }

    //根据分享的index设置成功状态
    fun setFrontSuccess(index: Int) {
        if (index < successList.size)
            successList[index].frontSuccess = true
    }

    fun setBgSuccess(index: Int) {
        if (index < successList.size)
            successList[index].bgSuccess = true
    }

    fun setPosterImageSuccess(index: Int) {
        if (index < successList.size)
            successList[index].posterImageSuccess = true
    }

    fun setAvatarSuccess(index: Int) {
        if (index < successList.size)
            successList[index].avatarImageSuccess = true
    }


    fun setQrSuccess(index: Int) {
        if (index < successList.size)
            successList[index].qrSuccess = true
    }

    //根据分享的index获取是否可以进行分享
    fun canShare(index: Int): Boolean {
        // The size check runs first and && short-circuits. With two entries, canShare(2) returns
        // false without reading the list.
        return index < successList.size
                && successList[index].bgSuccess
                && successList[index].posterImageSuccess
                && successList[index].avatarImageSuccess
                && successList[index].frontSuccess
                && successList[index].qrSuccess
    }
}
