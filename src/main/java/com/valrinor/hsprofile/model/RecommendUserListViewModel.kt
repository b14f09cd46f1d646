/*
 * Exposes recommended users as paged UI state, from a repository tied to this view model's
 * coroutine scope.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsprofile.datasource.RecommendUserListRepository
import com.talvario.android.mvi.BasePagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RecommendUserListViewModel : BasePagingViewModel<RecommendUserItemUiState>() {

    val repository: RecommendUserListRepository =
        RecommendUserListRepository(viewModelScope)

    /**
     * The outer map walks the flow's emissions, and the inner map converts each user within every
     * page to its UI state.
     */
    override val pagingFlow: Flow<PagingData<RecommendUserItemUiState>> =
        repository.getPagingFlow().map { it.map { user -> user.toUiState() } }
}
