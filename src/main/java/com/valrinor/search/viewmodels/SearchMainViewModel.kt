/*
 * Drives a search screen by holding the typed key, a status that switches between history,
 * suggestion and result views, the suggestion list, saved history and a selected position, all as
 * state flows read by the UI. Typing calls onPreSearch, which waits 300 ms, fetches suggestions
 * over the network and converts them through formatUiState when collected. Submitting calls
 * doSearch, which cancels pending suggestions, records the key in history, fetches the result type
 * to pick a position, and only then emits the key. History is loaded once at construction and kept
 * in a DB cache as a JSON array of at most ten entries.
 */
package com.valrinor.search.viewmodels

import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.valrinor.hscontestapi.model.ContestBean
import com.valrinor.hscontestapi.utils.toModel
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.state.toUiState
import com.valrinor.hsprofile.model.RecommendUserItemBean
import com.valrinor.hsprofile.model.toUiState
import com.valrinor.search.model.ContentModel
import com.valrinor.search.model.HashTagItemBean
import com.valrinor.search.model.HideSearchInputEvent
import com.valrinor.search.model.PreSearchRequest
import com.valrinor.search.model.PreSearchResponse
import com.valrinor.search.model.SearchEvent
import com.valrinor.search.model.SearchMainRequest
import com.valrinor.search.model.SearchMainResponse
import com.valrinor.search.model.SearchUIState
import com.valrinor.search.model.SearchUIStatus
import com.valrinor.search.model.toUiState
import com.valrinor.search.view.adapter.SearchKeyBean
import com.valrinor.search.view.adapter.SearchKeyUiModel
import com.talvario.android.mvi.launch
import com.talvario.cache.CacheManager
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class SearchMainViewModel : ViewModel() {

    /**
     * Within this class it is written only at the end of doSearch, after the select request has
     * finished or failed.
     */
    val _searchKeyFlow: MutableStateFlow<String> = MutableStateFlow("")
    val searchKeyFlow = _searchKeyFlow

    /**
     * Starts in HISTORY; onPreSearch moves between HISTORY and PRE_SEARCH, and doSearch sets
     * SEARCH_RESULT, each using copy so other fields are kept.
     */
    val uiStateflow: MutableStateFlow<SearchUIState> =
        MutableStateFlow(SearchUIState(SearchUIStatus.HISTORY))

    val _preSearchFlow: MutableStateFlow<List<ContentModel>> = MutableStateFlow(emptyList())
    /**
     * Raw beans are stored and converted on each emission, so the 2000 type offset exists only in
     * what collectors receive.
     */
    val preSearchFlow: Flow<List<ContentModel>> = _preSearchFlow.map {
        it.map { formatUiState(it) }
    }

    val searchHistoryFlow: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

    /**
     * Holds the type field from the main search response, or 0 before any result has arrived.
     */
    val posSelectSearchFlow = MutableStateFlow(0)

    companion object {
    }

    init {
        loadSearchHistory()
    }

    /**
     * Kept so that each new keystroke, or a submit, cancels the previous suggestion request before
     * it can post a stale list.
     */
    var currentPreSearchJob: Job? = null

    /**
     * Any Exception, including a failed call or a parse error, is swallowed, so doSearch still
     * goes on to emit the key with the position left unchanged.
     */
    suspend fun doSelectSearch(key: String) {
        try {
            val request = SearchMainRequest(q = key)
            val result: SearchMainResponse = withContext(Dispatchers.IO) {
                val monitor = HSMonitor("network", request.apiName)
                val responseWrapper =
                    MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                // Runs before the success check so failed calls are reported too: 1 or 0, the
                // first x-eagleeye-id header value or an empty string, then the return code and
                // message.
                monitor.commit(
                    if (responseWrapper.isApiSuccess) 1 else 0,
                    responseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.let {
                        if (it.isNotEmpty()) it[0] else ""
                    } ?: "",
                    responseWrapper.retCode,
                    responseWrapper.mtopResponse.retMsg,
                    null
                )
                if (!responseWrapper.isApiSuccess) {
                    throw TalvarioRemoteException(
                        responseWrapper.mtopResponse,
                        responseWrapper.mtopResponse.retMsg,
                        responseWrapper.retCode,
                        responseWrapper.response
                    )
                }
                val body = responseWrapper.data.toString()
                JSON.parseObject(body, SearchMainResponse::class.java)

            }

            // StateFlow ignores a write equal to its current value, so writing 0 first makes a
            // repeated type such as 2 change again (2, 0, 2); a collector that falls behind may
            // still see only the final value.
            result?.type?.let {
                //重置选中位置
                posSelectSearchFlow.value = 0
                posSelectSearchFlow.value = it
            }

        } catch (e: Exception) {

        }
    }

    /**
     * Maps each known bean type to its UI model and shifts the type by 2000, so a keyword row of
     * type 1 becomes type 2001 holding a SearchKeyUiModel; other data is kept as is but still
     * shifted.
     */
    fun formatUiState(contentModel: ContentModel): ContentModel {
        var data = contentModel.data
        val type = contentModel.type + 2000
        if (data is DesignBean) {
            data = data.toUiState()
        } else if (data is ContestBean) {
            data = data.toModel()
        } else if (data is RecommendUserItemBean) {
            data = data.toUiState()
        } else if (data is HashTagItemBean) {
            data = data.toUiState()
        } else if (data is SearchKeyBean) {
            // The callback posts a SearchEvent on the bus carrying the value it is invoked with.
            data = SearchKeyUiModel(data.searchKey) {
                HSBus.post(SearchEvent(it))
            }
        }
        return contentModel.copy(type = type, data = data)
    }

    /**
     * A blank key returns to the history view without clearing the last suggestions; a non-blank
     * key shows a single keyword row at once so the suggestion view is never empty while waiting.
     */
    fun onPreSearch(key: String) {
        currentPreSearchJob?.cancel()

        if (key.isBlank()) {
            uiStateflow.value = uiStateflow.value.copy(status = SearchUIStatus.HISTORY)
            return
        }

        _preSearchFlow.value = listOf(ContentModel(type = 1, data = SearchKeyBean(key)))
        uiStateflow.value = uiStateflow.value.copy(status = SearchUIStatus.PRE_SEARCH)

        currentPreSearchJob = launch {
            // Debounce: a keystroke within 300 ms cancels this job during the delay, so only the
            // last key is requested.
            delay(300)
            try {
                val request = PreSearchRequest(key)
                val result: PreSearchResponse? = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", request.apiName)
                    val responseWrapper =
                        MtopResponseWrapper(TalvarioMtopStation.syncStart(request))
                    monitor.commit(
                        if (responseWrapper.isApiSuccess) 1 else 0,
                        responseWrapper.mtopResponse.headerFields?.get("x-eagleeye-id")?.let {
                            if (it.isNotEmpty()) it[0] else ""
                        } ?: "",
                        responseWrapper.retCode,
                        responseWrapper.mtopResponse.retMsg,
                        null
                    )
                    if (!responseWrapper.isApiSuccess) {
                        throw TalvarioRemoteException(
                            responseWrapper.mtopResponse,
                            responseWrapper.mtopResponse.retMsg,
                            responseWrapper.retCode,
                            responseWrapper.response
                        )
                    }
                    val body = responseWrapper.data.toString()
                    JSON.parseObject(body, PreSearchResponse::class.java)

                }

                // An empty or missing result falls back to the typed-key row; a non-empty result
                // replaces it, and the typed key is not added.
                val list = result?.result ?: emptyList()
                val list2 = list.toMutableList()
                if (list2.isEmpty()) {
                    list2.add(0, ContentModel(type = 1, data = SearchKeyBean(key)))
                }

                _preSearchFlow.value = list2
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                _preSearchFlow.value = listOf(ContentModel(type = 1, data = SearchKeyBean(key)))
            }
        }
    }

    /**
     * The steps inside the coroutine run in order, so the key is emitted only after history is
     * saved and the position is set; emitting the same key as before changes nothing for StateFlow
     * collectors.
     */
    fun doSearch(key: String) {
        HSBus.post(HideSearchInputEvent())
        currentPreSearchJob?.cancel()
        currentPreSearchJob = null

        launch {
            uiStateflow.value = uiStateflow.value.copy(status = SearchUIStatus.SEARCH_RESULT)
            saveSearchKey(key)
            doSelectSearch(key)
            _searchKeyFlow.emit(key)
        }

    }

    /**
     * Moves an existing key to the front or prepends a new one, then keeps ten: history [a, b, c]
     * and key b gives [b, a, c], and an eleventh distinct key drops the oldest.
     */
    fun saveSearchKey(searchContent: String) {
        val currentList = mutableListOf<String>()
        currentList.addAll(searchHistoryFlow.value)
        if (currentList.contains(searchContent)) {
            currentList.remove(searchContent)
        }
        currentList.add(0, searchContent)
        if (currentList.size > 10) {
            searchHistoryFlow.value = currentList.subList(0, 10)
        } else {
            searchHistoryFlow.value = currentList
        }
        CacheManager.getDBCache()
            .setCache("hs_search_history", JSON.toJSONString(searchHistoryFlow.value))
    }

    fun clearSearchHistory() {
        searchHistoryFlow.value = emptyList()
        // Clears memory and writes null to the cache entry, so a later load finds nothing to
        // parse.
        CacheManager.getDBCache().setCache("hs_search_history", null)
    }

    /**
     * Reads on an IO thread and publishes on the main thread; a missing entry, failed cast or
     * unreadable JSON reaches onError, which does nothing, so history stays empty.
     */
    fun loadSearchHistory() {
        Single.fromCallable {
            val jsonString = CacheManager.getDBCache().getCache("hs_search_history") as String
            JSON.parseArray(jsonString, String::class.java)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                object : SingleObserver<List<String>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onSuccess(t: List<String>) {
                        searchHistoryFlow.value = t
                    }

                }
            )
    }
}
