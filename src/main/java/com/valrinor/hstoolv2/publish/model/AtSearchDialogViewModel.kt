/*
 * Runs a debounced user search and publishes the results through a state flow. Each onPreSearch
 * call cancels the previous job, waits 300 ms, then sends a request built from the key, bizType
 * and currentAtUmsIds on the IO dispatcher. Those two fields are read only when the delayed
 * request is built.
 */
package com.valrinor.hstoolv2.publish.model

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.evrinex.valrinor.util.Log
import com.allemex.businessimpl.common.bean.AtUserSearchData
import com.allemex.businessimpl.common.bean.AtUserSearchResponse
import com.valrinor.hstoolv2.publish.request.AtUserSearchRequest
import com.talvario.android.mvi.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class AtSearchDialogViewModel : ViewModel() {

    private val _preSearchFlow = MutableStateFlow(emptyList<AtUserSearchData>())
    val preSearchFlow: StateFlow<List<AtUserSearchData>> = _preSearchFlow.asStateFlow()

    var currentAtUmsIds: List<String>? = null
    var bizType: Int? = null

    private var currentPreSearchJob: Job? = null
    fun onPreSearch(key: String) {
        // Cancelling the older job, even mid-request, keeps a stale response from overwriting
        // newer results.
        currentPreSearchJob?.cancel()
        val job = launch {
            // Debounce: a newer call within 300 ms cancels this job before any request is sent.
            delay(300)
            try {
                val atUserSearchRequest =
                    AtUserSearchRequest(
                        bizType ?: 8,
                        if (TextUtils.isEmpty(key)) null else key,
                        currentAtUmsIds
                    )
                val cs = withContext(Dispatchers.IO) {
                    sendAtUserSearch(atUserSearchRequest, AtUserSearchResponse::class.java)
                }
                cs?.let {
                    Log.i("onPreSearch", "onPreSearch: fun->result.size:" + cs.result?.size)
                    // Resetting to empty first makes the value change even when the new list
                    // equals the current one; a null result throws and goes to the error branch.
                    _preSearchFlow.value = emptyList()
                    _preSearchFlow.value = cs.result!!
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation by a newer search is not handled as an error.
                throw e
            } catch (e: Exception) {
                Log.i("onPreSearch", "onPreSearch: fun->error")
                val list = ArrayList<AtUserSearchData>()
                // A placeholder followed by an empty list still changes the value when the flow
                // already held an empty list.
                list.add(AtUserSearchData("", "","","",""))
                _preSearchFlow.value = list
                _preSearchFlow.value = emptyList()
            }
        }
        currentPreSearchJob=job
    }
}
