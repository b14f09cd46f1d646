package com.valrinor.hsdesigncore.view

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.hsdesigncore.state.toUiState
import com.talvario.android.mvi.BasePagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The "you may also like" feed of the user whose "uid" the saved state holds (empty when none was
 * passed), as design cards.
 */
class FeedListViewModel constructor(savedStateHandle: SavedStateHandle) :
    BasePagingViewModel<DesignItemUiState>() {

    private val feedListFlowRepository =
        FeedListFlowRepository(savedStateHandle["uid"] ?: "", viewModelScope)

    override val pagingFlow: Flow<PagingData<DesignItemUiState>> =
        feedListFlowRepository.getPagingDataFlow().map { pagingData ->
            pagingData.map { bean -> bean.toUiState() }
        }
}
