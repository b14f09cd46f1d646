/*
 * Supplies paged user items for the uid held in saved state. The repository builds each page
 * request from that uid plus the value it passes in. Every loaded item is converted with toUiState
 * before the paging flow emits it.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsprofile.datasource.MgmUserListPagingDataRepository
import com.valrinor.hsprofile.request.QueryInviterPageListRequest
import com.talvario.android.mvi.BasePagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class MgmInvitedListViewModel(
    private val savedStateHandle: SavedStateHandle
) : BasePagingViewModel<MgmUserItemUiState>() {

    /**
     * Read anew on each access, so every request uses the current saved value; empty when the key
     * is absent.
     */
    val uid: String
        get() = savedStateHandle["__userId"] ?: ""

    private val repository =
        MgmUserListPagingDataRepository(
            viewModelScope,
            null,
            requestBuilder = {
                QueryInviterPageListRequest(
                    uid,
                    it
                )
            }
        )

    override val pagingFlow: Flow<PagingData<MgmUserItemUiState>> =
        repository.getPagingFlow(PagingConfig(pageSize = 20)).map { pagingData ->
            pagingData.map { item -> item.toUiState() }
        }

    val onePageSize: StateFlow<Int>
        get() = repository.onePageSize

    companion object
}
