/*
 * Supplies the paged stream of design-contest entries for one contest tab, turning each DesignBean
 * into a DesignItemUiState wired with analytics, share and navigation callbacks. The tab state
 * comes from the SavedStateHandle. That state picks the contest id and sort key for a
 * ContestFlowRepository, whose paging flow is mapped item by item into pagingFlow. The properties
 * must stay in their declared order, because each initializer reads the one before it.
 */
package com.valrinor.hsdesign.mvi.view.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesign.mvi.data.ContestFlowRepository
import com.valrinor.hsdesign.mvi.view.state.ContestTabItemType
import com.valrinor.hsdesign.mvi.view.state.ContestTabItemUiState
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.hsdesigncore.state.toUiState
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.talvario.android.mvi.BasePagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * 设计大赛作品流列表
 */
class ContestFlowViewModel(savedStateHandle: SavedStateHandle) : BasePagingViewModel<DesignItemUiState>() {

    /**
     * Starts from the tab saved under "contestTabUiState", or a hot tab with an empty contest id
     * when nothing was saved; later writes to this flow do not rebuild the repository, which reads
     * the value only once.
     */
    val _contestTabItemUiState: MutableStateFlow<ContestTabItemUiState> = MutableStateFlow(
        savedStateHandle["contestTabUiState"] ?: ContestTabItemUiState.Factory.hotTabItem("")
    )

    /**
     * Built once at construction from the initial tab; moving this above _contestTabItemUiState
     * would make it read an uninitialized property at runtime.
     */
    private val contestFlowRepository = _contestTabItemUiState.value.let { //整个生命周期内，其实都是只调用一次
        ContestFlowRepository(
            it.contestId,
            when (it.type) {
                // The when is an expression, so it must be exhaustive, and any new
                // ContestTabItemType needs its own sort key here before the code compiles.
                ContestTabItemType.Hot -> "HOT"
                ContestTabItemType.New -> "NEW"
            },
            viewModelScope
        )
    }

    /**
     * Requested once per ViewModel, so every collector of pagingFlow shares this single upstream
     * flow.
     */
    private val _pagingDataFlow: Flow<PagingData<DesignBean>> = contestFlowRepository.getPagingDataFlow()

    /**
     * Each DesignBean is mapped as its page arrives, and every callback captures that bean, so all
     * events carry its own ids under "design_contest". When sharing, the full name joins the first
     * and last names with a space, so a first name "Ana" with no last name gives "Ana ". The video
     * URL is sent only when coverMedia.type is 2, and the contest id is the first contest's id or
     * empty.
     */
    override val pagingFlow: Flow<PagingData<DesignItemUiState>> =
        _pagingDataFlow.map { pagingData ->
            pagingData.map { designBean ->
                designBean.toUiState(
                    beforeAvatarClick = {
                        AnalyticsUtils.getInstance().trackClickEvent("design_contest", "click_avatar", mapOf(
                                "member_id" to designBean.author?.id, "design_id" to designBean.id
                        ))
                    },
                    beforeDesignClick = {
                        AnalyticsUtils.getInstance().trackClickEvent("design_contest", "enter_detail", mapOf(
                                "design_id" to designBean.id
                        )) //进入作品（点击封面），
                    },
                    beforeCommentClick = {
                        AnalyticsUtils.getInstance().trackExposureEvent("design_contest", "click_comment", mapOf(
                                "design_id" to designBean.id
                        ))
                    },
                    onShareClick = {
                        HSShareUtils.share(
                            image = designBean.image.orEmpty(),
                            avatar = designBean.author?.avatar.orEmpty(),
                            fullName = "${designBean.author?.firstName.orEmpty()} ${designBean.author?.lastName.orEmpty()}",
                            uid = designBean.author?.id.orEmpty(),
                            designId = designBean.id.orEmpty(),
                            toolVersion = designBean.toolVersion.orEmpty(),
                            contestId = designBean.contests?.getOrNull(0)?.id.orEmpty(),
                            from = "design_contest",
                            caseFrom = designBean.caseFrom,
                            valrinorId = designBean.author?.valrinorId.orEmpty(),
                            videoUrl = if (designBean.coverMedia.type == 2) designBean.coverMedia.url else null,
                            shareUrl = designBean.designShareUrl.orEmpty(),
                            mediaType = 0,
                        )
                        AnalyticsUtils.getInstance().trackClickEvent("design_contest", "share_click", mapOf(
                                "design_id" to designBean.id, "user_id" to designBean.author?.id, "contest_id" to (designBean.contests?.getOrNull(0)?.id.orEmpty()), "tool_version" to designBean.toolVersion
                        ))
                        //分享 使用公共通用的
                    },
                    beforeLikeClick = {
                        AnalyticsUtils.getInstance().trackExposureEvent("design_contest", "click_like", mapOf(
                                "design_id" to designBean.id
                        ))
                    },
                    onExposure = {
                        AnalyticsUtils.getInstance().trackExposureEvent("design_contest", "browse", mapOf(
                                "design_id" to designBean.id
                        ))
                    },
                    toMedal = {
                        AnalyticsUtils.getInstance().trackExposureEvent("design_contest", "medal_entry_clk", mapOf(
                                "member_id" to designBean.author?.id
                        )) //进入勋章墙
                    },
                )
            }
        }
}
