/*
 * Turns a contest's paged designs into design item UI state that logs analytics on taps and can
 * share a design. The contest tab state is read once from the saved state. Its contest id builds
 * the repository on the view model's scope. The repository's paging stream is then mapped item by
 * item, with the tap callbacks attached.
 */
package com.valrinor.hsdesign.mvi.view.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.mvi.data.ContestMySubmitDesignRepository
import com.valrinor.hsdesign.mvi.view.state.ContestTabItemUiState
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.hsdesigncore.state.toUiState
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.talvario.android.mvi.BasePagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Pages the designs the current user submitted to a contest.
 */
class ContestDetailMyViewModel(savedStateHandle: SavedStateHandle) : BasePagingViewModel<DesignItemUiState>() {

    /**
     * Restored from the "contestTabUiState" saved-state key. If that key is absent, it falls back
     * to hotTabItem with an empty contest id, and that empty id is what the repository then
     * receives.
     */
    val _contestTabItemUiState = MutableStateFlow(savedStateHandle.get<ContestTabItemUiState>("contestTabUiState") ?: ContestTabItemUiState.hotTabItem(""))

    /**
     * Only the contest id present at construction is used. Later writes to _contestTabItemUiState
     * do not rebuild this repository or its stream.
     */
    val contestFlowRepository = ContestMySubmitDesignRepository(_contestTabItemUiState.value.contestId,viewModelScope)
    val _pagingDataFlow = contestFlowRepository.getPagingDataFlow()

    /**
     * The outer map runs on each PagingData emission and the inner map converts each item in it.
     * As a result, every loaded design gets its own callbacks bound to that design.
     */
    override val pagingFlow: Flow<PagingData<DesignItemUiState>> = _pagingDataFlow.map { it.map {
            // Sharing takes the contest id from the design's first listed contest, or "" when
            // there is none. The full name joins first and last name with a space, so both missing
            // gives " ". A video URL is passed only when coverMedia.type is 2, otherwise null.
            it.toUiState(
                beforeAvatarClick = {
                    AnalyticsUtils.getInstance().trackClickEvent("design_contest", "click_avatar",
                        mapOf("member_id" to it.author?.id,"design_id" to it.id))
                },
                beforeDesignClick = {
                    AnalyticsUtils.getInstance().trackClickEvent("design_contest", "enter_detail",
                        mapOf("design_id" to it.id))
                },
                beforeCommentClick = {
                    AnalyticsUtils.getInstance().trackExposureEvent("design_contest", "click_comment",
                        mapOf("design_id" to it.id))
                },
                onShareClick = {
                    val contestId = it.contests?.getOrNull(0)?.id ?: ""
                    HSShareUtils.share(
                        image = it.image ?: "",
                        avatar = it.author?.avatar ?: "",
                        fullName = (it.author?.firstName ?: "") + " " + (it.author?.lastName ?: ""),
                        uid = it.author?.id ?: "",
                        designId = it.id ?: "",
                        toolVersion = it.toolVersion?: "",
                        contestId = contestId,
                        from = "design_contest",
                        caseFrom = it.caseFrom,
                        valrinorId = it.author?.valrinorId ?: "",
                        videoUrl = if (it.coverMedia.type == 2) it.coverMedia.url else null
                    )
                    AnalyticsUtils.getInstance().trackClickEvent("design_contest", "share_click",
                        mapOf("design_id" to it.id, "user_id" to it.author?.id, "contest_id" to contestId, "tool_version" to it.toolVersion))
                },
                beforeLikeClick = {
                    AnalyticsUtils.getInstance().trackExposureEvent("design_contest", "click_like",
                        mapOf("design_id" to it.id))
                },
                onExposure = {
                    AnalyticsUtils.getInstance().trackExposureEvent("design_contest", "browse",
                        mapOf("design_id" to it.id))
                },
                toMedal =  {
                    AnalyticsUtils.getInstance().trackExposureEvent("design_contest", "medal_entry_clk",
                        mapOf("member_id" to it.author?.id))
                },
            )
        }}
}
