/*
 * Builds the paged list of a user's design works and overlays local changes on the loaded pages. A
 * UserDesignWorkPagingSource loads pages through a MediatorPagingSourceFactory, and a Pager turns
 * them into a flow cached in workScope. That flow passes through stacked inject steps fed by like,
 * delete, re-render and polling-result streams, each tied to the factory's invalidateFlow. The
 * public on* methods push ids into those streams, and deletes and finished polling results also
 * refresh the profile.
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

class UserDesignWorkDataSource(
    private val userId: String,
    private val source: List<Int>?,
    private val videoScene: Boolean,
    private val disableHashTagId: String?,
    private val publishScene: Boolean,
    private val workScope: CoroutineScope,
    private var pagerCallBack: ((hasMore: Boolean, page: Int, count: Int) -> Unit)? = null
) {

    /**
     * The paging source's callback is forwarded with its arguments reordered and sourceList
     * dropped, and nothing is reported while pagerCallBack is null.
     */
    private val sourceFactory = UserDesignWorkPagingSource(
        userId,
        source,
        videoScene,
        disableHashTagId,
        publishScene
    ) { page, sourceList, hasMore, count ->
        pagerCallBack?.invoke(hasMore, page, count)
    }
    /**
     * The lambda hands back the same sourceFactory instance on every call instead of building a
     * new one.
     */
    private val pagingSourceFactory = MediatorPagingSourceFactory(workScope) { sourceFactory }
    /**
     * Pages hold 20 items, and cachedIn keeps loaded pages shared among collectors for as long as
     * workScope lives.
     */
    private val pagingDataFlow = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = pagingSourceFactory
    ).flow.cachedIn(workScope)

    /**
     * These shared flows have no replay, so an id emitted while nothing collects the flow is not
     * seen by later collectors.
     */
    private val renderEvent = MutableSharedFlow<String>()
    private val deleteEvent = MutableSharedFlow<String>()
    private val renderPollingQueue = RenderPollingQueue(workScope)

    /**
     * Like events are injected first, then deleted works are filtered out, re-rendered works are
     * reset and finished polling results replace the matching works.
     */
    val flow: Flow<PagingData<DesignBean>> =
        pagingDataFlow.injectLikeEvents(workScope, pagingSourceFactory.invalidateFlow)
            .inject(workScope, pagingSourceFactory.invalidateFlow, deleteEvent) { it, del ->
                it.filter { work -> !del.contains(work.id) }
            }
            .inject(workScope, pagingSourceFactory.invalidateFlow, renderEvent) { it, ren ->
                it.map { work ->
                    if (ren.find { id -> work.id == id } != null) {
                        // A work whose id was emitted through onReRender is copied with
                        // renderStatus set to 10, and every other work passes through unchanged.
                        work.copy(renderStatus = 10)
                    } else {
                        work
                    }
                }
            }
            .inject(workScope, pagingSourceFactory.invalidateFlow, renderPollingQueue.renderResult) { it, ren ->
                it.map { work ->
                    ren.find { r ->
                        r.designBean.id == work.id
                    }?.designBean ?: work
                }
            }
            .flowOn(Dispatchers.Default)

    /**
     * Every delete and every polling result triggers refreshMyProfile on the profile API looked up
     * in ApiCenter.
     */
    init {
        deleteEvent.onEach {
            (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).refreshMyProfile()
        }.launchIn(workScope)
        renderPollingQueue.renderResult.onEach {
            (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).refreshMyProfile()
        }.launchIn(workScope)
    }

    fun onInvalidate() {
        pagingSourceFactory.invalidate()
    }

    fun onDelete(id: String) {
        // The emit runs in a coroutine, so this returns before subscribers see the id.
        workScope.launch {
            deleteEvent.emit(id)
        }
    }

    fun onReRender(id: String) {
        workScope.launch {
            // The polling history is reset before the re-render id is emitted, and both steps run
            // in order within one coroutine.
            renderPollingQueue.resetPollingHistory(id)
            renderEvent.emit(id)
        }
    }

    fun onStartPolling(id: String, version: String?) {
        // Unlike onDelete and onReRender, this hands the id and version straight to the queue
        // without launching a coroutine.
        renderPollingQueue.enqueuePolling(id, version)
    }

    companion object

}
