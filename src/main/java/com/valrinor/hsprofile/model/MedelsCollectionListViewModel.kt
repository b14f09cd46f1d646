/*
 * Serves a medal list taken from saved state to a paging UI as one page. The view model reads its
 * arguments from SavedStateHandle and hands the MedalListSelfData to MedalListRepository. That
 * repository gives PagingDataRepository a lambda that builds a MedelListPagingSource over the same
 * data. The resulting flow is created once at construction and returned by pagingFlow.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.valrinor.hsdesignapi.model.MedalClassifyData
import com.valrinor.hsdesignapi.model.MedalListSelfData
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.paging.PagingDataRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class MedelsCollectionListViewModel(private val savedStateHandle: SavedStateHandle) :
    BasePagingViewModel<MedalClassifyData>() {

    /**
     * A missing MEDELS_DATA entry gives null here, which the paging source turns into an empty
     * page.
     */
    private val repository = MedalListRepository(viewModelScope, savedStateHandle.get("MEDELS_DATA"))
    val uid = savedStateHandle.get<String>("uid")
    val medalTotalSize = savedStateHandle.get<Int>("MEDAL_TOTAL_SIZE")
    /**
     * Must stay below repository, since property initializers run in declaration order; every read
     * of pagingFlow returns this one instance.
     */
    private val pagingFlowSource = repository.getPagingFlow()

    class MedalListRepository(
        private val workScope: CoroutineScope,
        private val data: MedalListSelfData?
    ) {
        private val pagingDataRepository = PagingDataRepository(workScope) {
            MedelListPagingSource(data)
        }

        fun getPagingFlow(): Flow<PagingData<MedalClassifyData>> {
            return pagingDataRepository.getPagingFlow(PagingConfig(pageSize = 20))
        }
    }

    class MedelListPagingSource(private val medalListSelfData: MedalListSelfData?) :
        PagingSource<Int, MedalClassifyData>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MedalClassifyData> {
            return try {
                // Both keys are null and params is ignored, so the whole classifyList arrives as
                // one page and nothing more is requested; for example, 35 items all load at once
                // despite pageSize 20.
                LoadResult.Page(
                    data =  medalListSelfData?.classifyList ?: listOf(),
                    prevKey = null,
                    nextKey = null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                LoadResult.Error(e)
            }
        }

        override fun getRefreshKey(state: PagingState<Int, MedalClassifyData>): Int? {
            // No refresh key, so a refresh uses the initial key, which load ignores anyway.
            return null
        }
    }

    override val pagingFlow: Flow<PagingData<MedalClassifyData>> get() = pagingFlowSource
}
