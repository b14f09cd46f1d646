/*
 * Builds paged data streams over a caller-supplied PagingSource factory, sending every Pager
 * through one shared MediatorPagingSourceFactory, so invalidate() and invalidateFlow act on the
 * same mediator used by every flow returned here.
 */
package com.talvario.android.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class PagingDataRepository<DATA : Any>(private val workScope: CoroutineScope,
                                       private val pagingSourceFactory:() -> PagingSource<*, DATA>
) {

    private val mediatorPagingSourceFactory = MediatorPagingSourceFactory(workScope) {
        pagingSourceFactory()
    }


    fun getPagingFlow(config: PagingConfig): Flow<PagingData<DATA>> {
        val pagerFlow = Pager(config = config,  pagingSourceFactory = mediatorPagingSourceFactory)
        // Each call makes a new Pager; cachedIn ties its loaded pages to workScope so several
        // collectors of this flow share them instead of reloading.
        return pagerFlow.flow.cachedIn(workScope)
    }

    val invalidateFlow: Flow<Unit>
            get() = this.mediatorPagingSourceFactory.invalidateFlow

    fun invalidate() {
        mediatorPagingSourceFactory.invalidate()
    }

}
