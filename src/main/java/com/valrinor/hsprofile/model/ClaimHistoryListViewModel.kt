/*
 * Exposes a paged list of one user's claim history as UI state. The user id comes from saved state
 * and goes into each request the repository builds. Each loaded bean is converted with toUiState
 * inside the paging stream.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsprofile.datasource.ClaimHistoryListPagingDataRepository
import com.valrinor.hsprofile.request.QueryAppExchangeHistoryRequest
import com.talvario.android.mvi.BasePagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ClaimHistoryListViewModel(
    val savedStateHandle: SavedStateHandle
) : BasePagingViewModel<ClaimHistoryUIState>() {

    val uid: String
        get() = savedStateHandle.get<String>("__userId") ?: ""

    /**
     * uid is read each time the repository calls this lambda, not once at construction.
     */
    val repository = ClaimHistoryListPagingDataRepository(viewModelScope, null, {
        QueryAppExchangeHistoryRequest(uid, it)
    })

    override val pagingFlow: Flow<PagingData<ClaimHistoryUIState>> =
        repository
            .getPagingFlow(PagingConfig(20))
            .map { flow ->
                flow.map { bean ->
                    bean.toUiState()
                }
            }

    companion object
}
