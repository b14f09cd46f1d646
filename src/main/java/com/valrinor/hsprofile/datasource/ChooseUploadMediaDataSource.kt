/*
 * Builds a paged list of design media for one design and type, and patches items in place as image
 * list render polling results arrive. A Pager over a MediatorPagingSourceFactory supplies pages
 * cached in workScope. inject then combines those pages with the factory's invalidate flow and the
 * image list polling queue's results. A second render polling queue triggers a profile refresh on
 * each of its results.
 */
package com.valrinor.hsprofile.datasource

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.valrinor.hsdesignapi.model.MyHomeDesignData
import com.valrinor.hsprofile.utils.ImageListRenderPollingQueue
import com.valrinor.hsprofile.utils.RenderPollingQueue
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.paging.MediatorPagingSourceFactory
import com.talvario.android.paging.inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ChooseUploadMediaDataSource(
    private val designId: String?,
    private val workScope: CoroutineScope,
    private val type: () -> Int
) {
    /**
     * The type lambda itself is handed to each paging source rather than its value at
     * construction.
     */
    private val pagingSourceFactory = MediatorPagingSourceFactory(workScope) {
        ChooseUploadMediaPagingSource(designId, type)
    }

    /**
     * cachedIn keeps loaded pages in workScope so later collectors share them instead of
     * reloading.
     */
    private val pagingDataFlow = Pager(
        config = PagingConfig(pageSize = 40),
        pagingSourceFactory = pagingSourceFactory
    ).flow.cachedIn(workScope)

    private val renderPollingQueue = RenderPollingQueue(workScope)

    private val imageListRenderPollingQueue = ImageListRenderPollingQueue(workScope)

    /**
     * flowOn(Dispatchers.Default) moves the uid matching and copying upstream of collection off
     * the collector's dispatcher.
     */
    val flow: Flow<PagingData<MyHomeDesignData>> = pagingDataFlow
        .inject(
            workScope,
            invalidate = pagingSourceFactory.invalidateFlow,
            event = imageListRenderPollingQueue.renderResult
        ) { pagingData, resultList ->
            pagingData.map { designData ->
                // The last matching render result wins; the item's own view status is kept
                var updated: MyHomeDesignData? = null
                resultList.forEach { singleResult ->
                    singleResult.data?.find { it.uid == designData.uid }?.let {
                        updated = designData.copy(
                            id = it.id,
                            type = it.type,
                            designId = it.designId,
                            url = it.url,
                            ratio = it.ratio,
                            status = it.status,
                            viewStatus = designData.viewStatus,
                            gmtCreate = it.gmtCreate,
                            progress = it.progress,
                            modifierCreate = System.currentTimeMillis()
                        )
                    }
                }
                // Items with no matching uid in any result pass through unchanged.
                updated ?: designData
            }
        }.flowOn(Dispatchers.Default)

    init {
        // Each render result triggers a profile refresh through the API looked up in
        // ApiCenter.apiMap.
        renderPollingQueue.renderResult.onEach {
            (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).refreshMyProfile()
        }.launchIn(workScope)
    }

    fun onInvalidate() {
        // Invalidating the factory makes the Pager load again from a new paging source.
        pagingSourceFactory.invalidate()
    }

    fun onReRender(id: String) {
        // 用于列表的渲染轮询
        workScope.launch { onStartImageListPolling(id) }
    }

    fun onStartImageListPolling(id: String?) {
        workScope.launch {
            // A null id is enqueued as an empty string, and type() is read at enqueue time.
            imageListRenderPollingQueue.enqueuePolling(id ?: "", type())
        }
    }

    companion object
}
