/*
 * Exposes a paged list of one user's draft designs and lays local changes over it without
 * reloading from the server. The Pager's flow is cached in workScope and then layered with like
 * events, deletions (items filtered out), re-render requests (renderStatus set to 10) and polling
 * results (items replaced). Every layer matches items by id and is tied to the factory's
 * invalidateFlow. Callers act only through the public methods, which emit into the shared flows or
 * the polling queue. Each deletion and each polling result also refreshes the profile.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.manager.injectLikeEvents
import com.valrinor.hsprofile.utils.RenderPollingQueue
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.paging.MediatorPagingSourceFactory
import com.talvario.android.paging.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DraftListWorkDataSource(
    private val userId: String,
    private val workScope: CoroutineScope,
) {
    private val pagingSourceFactory = MediatorPagingSourceFactory(workScope) {
        DraftListWorkPagingSource(userId)
    }

    /**
     * cachedIn keeps the loaded pages in workScope, so a new collector reuses them instead of
     * starting a fresh load.
     */
    private val pagingDataFlow = Pager(
        PagingConfig(pageSize = 20),
        pagingSourceFactory = pagingSourceFactory,
    ).flow.cachedIn(workScope)

    /**
     * These shared flows have no replay or buffer, so an id emitted while nothing collects the
     * flow is lost.
     */
    private val renderEvent = MutableSharedFlow<String>()
    private val deleteEvent = MutableSharedFlow<String>()

    private val renderPollingQueue = RenderPollingQueue(workScope)

    val flow: Flow<PagingData<DesignBean>> = pagingDataFlow
        .injectLikeEvents(workScope, pagingSourceFactory.invalidateFlow)
        .inject(workScope, pagingSourceFactory.invalidateFlow, deleteEvent) { data, idList ->
            data.filter { !idList.contains(it.id) }
        }
        .inject(workScope, pagingSourceFactory.invalidateFlow, renderEvent) { data, idList ->
            data.map {
                if (idList.contains(it.id)) {
                    it.copy(renderStatus = 10)
                } else {
                    it
                }
            }

        }
        .inject(workScope, pagingSourceFactory.invalidateFlow, renderPollingQueue.renderResult) { data, resultList ->
            data.map {
                // The first result whose bean id matches wins. Items without a result pass through
                // unchanged.
                resultList.find { result -> result.designBean.id == it.id }?.designBean ?: it
            }
        }
        .flowOn(Dispatchers.Default)

    init {
        // Each emitted id, duplicates included, triggers its own refreshMyProfile call.
        deleteEvent.onEach {
            (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).refreshMyProfile()
        }.launchIn(workScope)
        renderPollingQueue.renderResult.onEach { (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).refreshMyProfile() }.launchIn(workScope)
    }

    fun onInvalidate() {
        pagingSourceFactory.invalidate()
    }

    fun onDelete(id: String) {
        workScope.launch { deleteEvent.emit(id) }
    }

    fun onReRender(id: String) {
        workScope.launch {
            // The id's polling history is cleared before the item is marked as re-rendering.
            renderPollingQueue.resetPollingHistory(id)
            renderEvent.emit(id)
        }
    }

    fun onStartPolling(id: String, version: String?) {
        renderPollingQueue.enqueuePolling(id, version)
    }

    companion object
}
