/*
 * Serves cached gift configurations as a single page of UI states for a paging list. The view
 * model reads the gift type from the SavedStateHandle key "CLAIM_GIFTS_TYPE" and hands it to the
 * repository. The repository's PagingDataRepository gets a factory that builds a new paging source
 * with that type. The source picks points, memberships or renders from the cached response by type
 * and maps each entry with the remaining coin count.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.paging.PagingDataRepository
import com.talvario.cache.CacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ClaimGiftsListViewModel(val savedStateHandle: SavedStateHandle) :
    BasePagingViewModel<QueryGiftCfgUIState>() {

    class ClaimGiftsListPagingSource(val type: String?) :
        PagingSource<Int, QueryGiftCfgUIState>() {

        /**
         * With a single page, there is no position to restore, so a refresh simply reloads from
         * the start.
         */
        override fun getRefreshKey(state: PagingState<Int, QueryGiftCfgUIState>): Int? {
            return null
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, QueryGiftCfgUIState> {
            return try {
                // A missing or differently typed cache entry makes this cast throw, and the catch
                // turns that into LoadResult.Error.
                val data = CacheManager.getDBCache().getCache("QUERY_GIFT_CONFIGS_RESPONSE") as QueryGiftConfigsData
                // With no coin count cached, every entry is mapped against 0 coins.
                val remainCoins = data.remainCoins ?: 0
                // Null keys on both sides make this the only page, so pageSize 20 never splits the
                // list. A null or unknown type falls through to renders, and a null list gives an
                // empty page.
                LoadResult.Page(
                    data = when (type) {
                        "CLAIM_GIFTS_TYPE_POINTS" -> {
                            data.points?.map { it.toUiState(remainCoins) }
                        }

                        "CLAIM_GIFTS_TYPE_MEMBERSHIPS" -> {
                            data.memberShips?.map { it.toUiState(remainCoins) }
                        }

                        else -> {
                            data.renders?.map { it.toUiState(remainCoins) }
                        }
                    } ?: emptyList<QueryGiftCfgUIState>(),
                    prevKey = null,
                    nextKey = null
                )
            } catch (e: Exception) {
                e.printStackTrace()
                LoadResult.Error(e)
            }
        }

    }

    val repository: ClaimGiftsListRepository =
        ClaimGiftsListRepository(viewModelScope, savedStateHandle["CLAIM_GIFTS_TYPE"])

    /**
     * This must stay below repository, because property initializers run in declaration order.
     */
    override val pagingFlow: Flow<PagingData<QueryGiftCfgUIState>> = repository.getPagingFlow()

    class ClaimGiftsListRepository(val workScope: CoroutineScope, val type: String?) {

        val pagingDataRepository =
            PagingDataRepository<QueryGiftCfgUIState>(workScope) { ClaimGiftsListPagingSource(type) }

        fun getPagingFlow(): Flow<PagingData<QueryGiftCfgUIState>> {
            return pagingDataRepository.getPagingFlow(
                PagingConfig(pageSize = 20)
            )
        }
    }
}
