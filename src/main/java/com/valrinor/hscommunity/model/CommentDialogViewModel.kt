/*
 * Holds the state of a comment dialog: it uploads one picked image and keeps its URL, and runs a
 * user search for mentions, publishing the results through a StateFlow. uploadImage reports
 * progress through its callback: 1 when the upload starts, 2 when it completes and 0 when it
 * fails. stopUpload clears the URL and makes later completions be ignored. Each onPreSearch call
 * cancels the previous search job, so only the newest key can publish. stopPreSearch cancels the
 * job and empties the list.
 */
package com.valrinor.hscommunity.model

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.evrinex.valrinor.util.Log
import com.allemex.businessimpl.common.bean.AtUserSearchData
import com.allemex.businessimpl.common.bean.AtUserSearchResponse
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hscommunity.request.AtUserSearchRequest
import com.talvario.android.mvi.launch
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.uploader.TalvarioUploadManager
import com.talvario.uploader.entity.UploadRequest
import com.talvario.uploader.entity.UploadStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class CommentDialogViewModel : ViewModel() {
    private var mPath: String = ""
    var imageUrl: String? = null
    /**
     * Starts true, is set false by uploadImage and set true by stopUpload(). Only the Complete
     * branch checks it, so an Error callback still reports 0 after a stop.
     */
    private var stopUpload: Boolean = true

    private val _preSearchFlow = MutableStateFlow<List<AtUserSearchData>>(listOf())
    val preSearchFlow: StateFlow<List<AtUserSearchData>> = _preSearchFlow.asStateFlow()
    private var currentPreSearchJob: Job? = null

    fun uploadImage(path: String, uploadStatusUpdate: (Int) -> Unit) {
        mPath = path
        stopUpload = false
        imageUrl = null
        uploadStatusUpdate(1)
        val request = UploadRequest.Builder()
            .setFilePath(mPath)
            .build()
        TalvarioUploadManager.getInstance().startUpload(request) {
            if (it.isFinished) {
                if (it.status == UploadStatus.Status.Complete) {
                    val result = it.result
                    // The path check drops a late result from an earlier upload once a newer path
                    // has been started, for example when a second image is picked while the first
                    // is still uploading.
                    if (result != null && !stopUpload && mPath == path) {
                        imageUrl = result.fileUrl
                        uploadStatusUpdate(2)
                    }
                }
                if (it.status == UploadStatus.Status.Error && mPath == path) {
                    imageUrl = null
                    uploadStatusUpdate(0)
                }
            }
        }
    }

    fun stopUpload() {
        imageUrl = null
        stopUpload = true
    }

    fun stopPreSearch() {
        currentPreSearchJob?.cancel()
        // A placeholder first, so the following empty list is always emitted as a change
        _preSearchFlow.value = arrayListOf(AtUserSearchData("", "", "", "", ""))
        _preSearchFlow.value = listOf()
    }

    fun onPreSearch(key: String, bizType: Int?, currentAtUmsIds: List<String>?) {
        currentPreSearchJob?.cancel()
        currentPreSearchJob = launch {
            // This delay debounces the search: a new key typed within 300 ms cancels this job
            // while it waits, so only the last key reaches the network.
            delay(300)
            try {
                // An empty key is sent as null, and a null bizType falls back to 0x08.
                val request = AtUserSearchRequest(bizType ?: 0x08, if (TextUtils.isEmpty(key)) null else key, currentAtUmsIds)
                val result = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    val wrapper = MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    // Trace id of the call, reported with the monitor record
                    val eagleEyeIds = wrapper.mtopResponse.headerFields?.get("x-eagleeye-id")
                    // Only the first header value is used. A missing or empty header gives "".
                    val traceId = if (eagleEyeIds != null && eagleEyeIds.size > 0) eagleEyeIds[0] else ""
                    monitor.commit(
                        if (wrapper.isApiSuccess) 1 else 0,
                        traceId ?: "",
                        wrapper.retCode,
                        wrapper.mtopResponse.retMsg,
                        null
                    )
                    // The monitor is committed before this check, so failed calls are recorded
                    // too. The exception thrown here is handled by the catch below.
                    if (!wrapper.isApiSuccess) {
                        throw TalvarioRemoteException(
                            wrapper.mtopResponse,
                            wrapper.mtopResponse.retMsg,
                            wrapper.retCode,
                            wrapper.response
                        )
                    }
                    JSON.parseObject(wrapper.data.toString(), AtUserSearchResponse::class.java)
                }
                if (result != null) {
                    Log.i("onPreSearch", "onPreSearch: fun->result.size:" + result.result?.size)
                    // Clearing first makes a result list equal to the current value still register
                    // as a new value.
                    _preSearchFlow.value = listOf()
                    _preSearchFlow.value = result.result!!
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so that a job cancelled by a newer search or by
                // stopPreSearch does not reset the list as if it had failed.
                if (e is CancellationException) throw e
                Log.i("onPreSearch", "onPreSearch: fun->error")
                // On any failure the suggestions end up empty, using the same placeholder step as
                // stopPreSearch.
                _preSearchFlow.value = arrayListOf(AtUserSearchData("", "", "", "", ""))
                _preSearchFlow.value = listOf()
            }
        }
    }
}
