/*
 * Builds a paged list from caller-supplied request, cache-key and network lambdas, and lets items
 * be removed by id after loading. onDelete pushes ids into a shared flow. getPagingFlow passes
 * each paging data and the deleted ids to deleteTransform, and refresh invalidates the repository
 * to reload.
 */
package com.valrinor.hsmodel.viewmodel.repo

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.valrinor.hsmodel.api.PagingResponse
import com.talvario.android.paging.PagingDataRepository
import com.talvario.android.paging.inject
import com.talvario.network.BaseTalvarioRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class CommonCachedPagingListRepo<T : Any>(
    private val workScope: CoroutineScope,
    private val buildRequest: (Int) -> BaseTalvarioRequest,
    private val buildCacheKey: () -> String?,
    private val requestFromNet: suspend (BaseTalvarioRequest) -> PagingResponse<T>?,
    private val deleteTransform: (suspend PagingData<T>.(List<String>) -> PagingData<T>)? = null
) {
    /**
     * Has no replay, so ids emitted while nothing collects are lost.
     */
    private val deleteEvent = MutableSharedFlow<String>()
    fun onDelete(id: String) {
        // emit suspends, so it is launched in workScope so that callers need not suspend.
        workScope.launch {
            deleteEvent.emit(id)
        }
    }

    val pagingDataRepository: PagingDataRepository<T> =
        PagingDataRepository(workScope) {
            // A new source is built from the three lambdas each time the factory runs.
            PagingSource(
                buildRequest,
                buildCacheKey,
                requestFromNet,
            )
        }

    fun getPagingFlow(config: PagingConfig): Flow<PagingData<T>> =
        pagingDataRepository.getPagingFlow(config)
            .inject(
                workScope,
                pagingDataRepository.invalidateFlow,
                deleteEvent,
            ) { pagingData, deletedIds ->
                // Keeps the data unchanged when there is no transform or it fails
                try {
                    // Without a transform, data passes through unfiltered.
                    deleteTransform?.invoke(pagingData, deletedIds) ?: pagingData
                } catch (e: Exception) {
                    pagingData
                }
            }
            .flowOn(
                Dispatchers.Default
            )

    fun refresh() = pagingDataRepository.invalidate()

}
