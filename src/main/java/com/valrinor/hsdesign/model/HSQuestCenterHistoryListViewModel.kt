/*
 * Exposes quest center history records as a paged flow of UI state: the repository requests each
 * page by number, and every loaded record is converted to QuestCenterHistoryUIState.
 */
package com.valrinor.hsdesign.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hsdesign.bean.QuestCenterHistoryUIState
import com.valrinor.hsdesign.bean.toUiState
import com.valrinor.hsdesign.datasource.QuestCenterHistoryListPagingDataRepository
import com.valrinor.hsdesign.model.request.RecordPageListRequest
import com.talvario.android.mvi.BasePagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HSQuestCenterHistoryListViewModel constructor(private val savedStateHandle: SavedStateHandle) : BasePagingViewModel<QuestCenterHistoryUIState>() {

    /**
     * Receives viewModelScope and a lambda that builds a RecordPageListRequest for each page
     * number the pager asks for.
     */
    private val repository = QuestCenterHistoryListPagingDataRepository(
            viewModelScope,
            null,
            { pageNum -> RecordPageListRequest(pageNum) }
    )

    /**
     * Pages hold 20 items; the outer map handles each PagingData emission and the inner map
     * converts its records with toUiState.
     */
    override val pagingFlow: Flow<PagingData<QuestCenterHistoryUIState>> =
            repository.getPagingFlow(PagingConfig(20)).map { pagingData ->
                pagingData.map { origin -> origin.toUiState() }
            }
}
