/*
 * Exposes a paged list of contests where each item is flagged as selected when its id, as a
 * string, equals the current selection. The initial selection comes from the saved "selectedId"
 * key. Later selections arrive through select. pagingFlow combines the latest selection with the
 * paging data, so changing the selection re-maps the loaded pages without building a new
 * repository.
 */
package com.valrinor.hstoolv2.publish.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hstoolv2.publish.model.SelectableContest
import com.valrinor.hstoolv2.publish.model.SelectableContestPagingSource
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.paging.PagingDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch

class SelectableContestViewModel(savedStateHandle: SavedStateHandle) : BasePagingViewModel<SelectableContest>() {

    companion object

    /**
     * Built lazily on first access, which happens while pagingFlow is initialized.
     */
    private val repository: PagingDataRepository<ContestInfoModel> by lazy {
        PagingDataRepository(
            viewModelScope,
            { SelectableContestPagingSource(listOf("v4", "v3")) }
        )
    }

    /**
     * A replay of 1 with DROP_OLDEST holds only the latest id, so emit never suspends and a new
     * collector still gets the current selection.
     */
    private val selectedFlow = MutableSharedFlow<String?>(1, 0, BufferOverflow.DROP_OLDEST)

    init {
        viewModelScope.launch {
            // A missing key yields null, which is still emitted, so the list can show with nothing
            // selected. Combine emits nothing until this first value arrives.
            val selectedId = savedStateHandle.get<String>("selectedId")
            selectedFlow.emit(selectedId)
        }
    }

    override val pagingFlow: Flow<PagingData<SelectableContest>> =
        selectedFlow.combine(repository.getPagingFlow(PagingConfig(pageSize = 20))) { selected, data ->
            data.map { contest -> SelectableContest(contest.id.toString() == selected, contest) }
        }

    /**
     * Passing null clears the selection.
     */
    fun select(data: String?) {
        viewModelScope.launch {
            runCatching {
                selectedFlow.emit(data)
            }.onFailure {
                it.printStackTrace()
            }
        }
    }
}
