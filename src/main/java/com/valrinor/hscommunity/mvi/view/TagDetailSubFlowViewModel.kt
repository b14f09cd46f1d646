/*
 * Backs one tab of a hashtag detail screen. It restores the tab's tag and type from saved state,
 * builds a repository whose paging work runs in the view model scope, and exposes that data mapped
 * to design item UI states. Item clicks call back into trackClickEvent, which sends analytics with
 * a shared parameter map. Property initialisers run top to bottom, so the state flow exists before
 * the repository reads its tag and sort order; the repository only sees the values present at
 * construction.
 */
package com.valrinor.hscommunity.mvi.view

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData

import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hscommunity.mvi.data.TagDetailFlowRepository
import com.valrinor.hscommunity.mvi.view.state.TagDetailTabItemUiState
import com.valrinor.hscommunity.mvi.view.state.TagDetailTabType
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.talvario.android.mvi.BasePagingViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TagDetailSubFlowViewModel(
    private val savedStateHandle: SavedStateHandle
) : BasePagingViewModel<DesignItemUiState>() {

    /**
     * If nothing is saved under tagDetailTabUiState, this falls back to a new tab item built with
     * an empty tag id.
     */
    private val _tagDetailTabItemUiState = MutableStateFlow(
        savedStateHandle.get<TagDetailTabItemUiState?>("tagDetailTabUiState")
            ?: TagDetailTabItemUiState.Factory.newTabItemUiState("")
    )

    val tagDetailTabItemUiState: StateFlow<TagDetailTabItemUiState>
        get() = _tagDetailTabItemUiState

    // Hot tab sorts by order "1", New tab by order "3"
    private val flowPagingDataRepository: TagDetailFlowRepository = TagDetailFlowRepository(
        _tagDetailTabItemUiState.value.tagId,
        when (_tagDetailTabItemUiState.value.tabType) {
            TagDetailTabType.Hot -> "1"
            TagDetailTabType.New -> "3"
        },
        viewModelScope
    )

    private val _pagingDataFlow: Flow<PagingData<DesignBean>> = flowPagingDataRepository.pagingDataFlow

    override val pagingFlow: Flow<PagingData<DesignItemUiState>> =
        MappedPagingFlow(_pagingDataFlow, this)

    fun trackClickEvent(event: String, designBean: DesignBean?) {
        AnalyticsUtils.getInstance().trackClickEvent(
            "community_collection",
            event,
            getCommonMap(designBean)
        )
    }

    /**
     * A bizType equal to 8 is labelled content, and any other value or a null bean is labelled
     * design. A null bean also gives an empty design_id.
     */
    fun getCommonMap(designBean: DesignBean?): Map<String, String> {
        return mapOf(
            "source_page" to "hashtag_detail",
            "design_id" to (designBean?.id ?: ""),
            "content_type" to if (designBean?.bizType == 8) "content"
            else "design",
            "hashtag_id" to _tagDetailTabItemUiState.value.tagId
        )
    }
}
