/*
 * Runs one medal polling request per enqueuePolling call and shows a medal dialog over the current
 * activity when the response has a medal id. The request runs on the IO dispatcher and reports its
 * outcome, trace id, code and message to a monitor. It throws on API failure. Showing the dialog
 * happens after withContext returns. The instance holds two pieces of state across calls: a flag
 * that blocks a second dialog while one is open, and a failure counter.
 */
package com.valrinor.hsprofile.utils

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hsdesignapi.model.MedalListData
import com.valrinor.hsprofile.dialog.GetMedelDialog
import com.valrinor.hsprofile.request.MedalUserPollingRequest
import com.talvario.base.utils.ActivityHelper
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlobalMedalPollingQueue {

    companion object

    // Only one medal dialog may be shown at a time
    private var canShowGetMedalDialog = true

    /**
     * Counts the caught failures on this instance and is never reset. The first ten failures are
     * swallowed, and every failure from the 11th on is rethrown.
     */
    private var errorCount = 0

    suspend fun enqueuePolling() {
        try {
            val request = MedalUserPollingRequest()

            val useMedalCounts = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                // The first value of this header is used as the monitor's trace id, or an empty
                // string when the header is absent.
                val eagleid: List<String?>? = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                monitor.commit(
                        if (wrapper.isApiSuccess) 1 else 0,
                        if (eagleid != null && eagleid.isNotEmpty()) eagleid[0] ?: "" else "",
                        wrapper.retCode, wrapper.mtopResponse.retMsg, null)
                if (!wrapper.isApiSuccess)
                    throw TalvarioRemoteException(wrapper.mtopResponse, wrapper.mtopResponse.retMsg, wrapper.retCode, wrapper.response)
                // The response data is turned back into a string and parsed into MedalListData.
                // The result can be null.
                JSON.parseObject(wrapper.data.toString(), MedalListData::class.java)
            }

            // The id check covers both a null result and an empty id.
            if (!TextUtils.isEmpty(useMedalCounts?.id) && ActivityHelper.getCurrentActivity() != null
                    && canShowGetMedalDialog) {
                // The flag is cleared before the dialog opens, so any poll that finishes while it
                // is visible skips showing another.
                canShowGetMedalDialog = false
                val mGetMedelDialog = GetMedelDialog(ActivityHelper.getCurrentActivity()!!, useMedalCounts!!, null)
                mGetMedelDialog.show()
                // Both the dismiss and the cancel listener restore the flag, so a later poll can
                // show a new dialog.
                mGetMedelDialog.setOnDismissListener {
                    canShowGetMedalDialog = true
                }
                mGetMedelDialog.setOnCancelListener {
                    canShowGetMedalDialog = true
                }
            }
        } catch (e: Exception) {
            errorCount++
            if (errorCount > 10) throw e
        }
    }
}
