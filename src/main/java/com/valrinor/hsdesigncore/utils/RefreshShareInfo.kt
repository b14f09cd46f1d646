/*
 * Fetches share info once, caches it in HSShareUtils.mShareInfo, and passes the cached value to
 * the callback on the main thread. On a cache miss it shows a loading dialog on Main, makes a
 * blocking request on IO, reports the outcome to HSMonitor, then parses the payload or throws, and
 * hides the dialog. Any failure hides the dialog and prints the stack trace, and the callback is
 * not called.
 */
package com.valrinor.hsdesigncore.utils

import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.valrinor.hsdesigncore.share.ShareInfoRequest
import com.valrinor.hsdesigncore.share.ShareInfoResponse
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * 刷新分享信息
 */
internal suspend fun refreshShareInfo(
    onShareCallBack: (ShareInfoResponse) -> Unit
) {
    try {
        // Only an empty cache triggers the request, so later calls reuse the stored value without
        // showing the dialog.
        if (HSShareUtils.mShareInfo == null) {
            withContext(Dispatchers.Main) {
                HSLoadingDialog.show()
            }
            HSShareUtils.mShareInfo = withContext(Dispatchers.IO) {
                val request = ShareInfoRequest()

                val hsMonitor =
                    HSMonitor(
                        "network",
                        request.apiName
                    )
                val mtopResponseWrapper =
                    MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                val header =
                    mtopResponseWrapper.mtopResponse.headerFields
                // Starts empty and takes the first x-eagleeye-id header value when one exists, so
                // the monitor gets "" if the header is missing.
                var trace: String? = ""
                if (header != null) {
                    val eagleEyeIds = header["x-eagleeye-id"]
                    if (eagleEyeIds != null && eagleEyeIds.size > 0) {
                        trace = eagleEyeIds[0]
                    }
                }

                // Records 1 or 0 before the success branch, so failed calls are reported too.
                hsMonitor.commit(
                    if (mtopResponseWrapper.isApiSuccess) 1 else 0,
                    trace ?: "",
                    mtopResponseWrapper.retCode,
                    mtopResponseWrapper.mtopResponse.retMsg,
                    null
                )

                if (mtopResponseWrapper.isApiSuccess) {
                    JSON.parseObject(
                        mtopResponseWrapper.data.toString(),
                        ShareInfoResponse::class.java
                    )
                } else {
                    // Throwing leaves mShareInfo null, so a later call retries, and control jumps
                    // to the catch.
                    throw TalvarioRemoteException(
                        mtopResponseWrapper.mtopResponse,
                        mtopResponseWrapper.mtopResponse.retMsg,
                        mtopResponseWrapper.retCode,
                        mtopResponseWrapper.response
                    )
                }
            }
            withContext(Dispatchers.Main) {
                HSLoadingDialog.hide()
            }
        }

        HSShareUtils.mShareInfo?.run {
            withContext(Dispatchers.Main) { onShareCallBack(this@run) }
        }
    } catch (e: Throwable) {
        // NonCancellable lets the dialog still hide when a cancelled coroutine reaches this catch.
        withContext(NonCancellable + Dispatchers.Main) {
            HSLoadingDialog.hide()
        }
        e.printStackTrace()
    }
}
