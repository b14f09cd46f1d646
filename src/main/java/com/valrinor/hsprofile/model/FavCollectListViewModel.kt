/*
 * Supplies a paged list of favorited designs for a profile, turning each DesignBean into a
 * DesignItemUiState whose avatar, design and like callbacks log an analytics click first. The
 * repository is built in init from the saved "uid" and "catalogueId" and viewModelScope, and a bus
 * listener removes items from it when an unfavorite event arrives. Click and exposure tracking
 * both resolve the profile owner, choose "profile_self" or "profile_other" as the page, and share
 * parameters built by getCommonMap.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.CommunityFavEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.hsdesigncore.state.toUiState
import com.valrinor.hsprofile.datasource.FavCollectListFlowRepository
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.mvi.BasePagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FavCollectListViewModel constructor(val savedStateHandle: SavedStateHandle) : BasePagingViewModel<DesignItemUiState>() {
    private val flowPagingDataRepository: FavCollectListFlowRepository
    private val _pagingDataFlow: Flow<PagingData<DesignBean>>
    override val pagingFlow: Flow<PagingData<DesignItemUiState>>

    // -------- analytics --------
    var sourcePage: String = ""

    init {
        // A missing "uid" becomes an empty string, while a missing "catalogueId" is passed on as
        // null.
        flowPagingDataRepository = FavCollectListFlowRepository(savedStateHandle.get<String>("uid")
                ?: "", savedStateHandle.get<String?>("catalogueId"), viewModelScope)
        _pagingDataFlow = flowPagingDataRepository.getPagingDataFlow()
        // Each click callback captures its own item, so the logged event carries that design's id.
        pagingFlow = _pagingDataFlow.map { pagingData ->
            pagingData.map { item ->
                item.toUiState(
                        beforeAvatarClick = {
                            trackClickEvent("feed_avatar_clk", item)
                        },
                        beforeDesignClick = {
                            trackClickEvent("feed_clk", item)
                        },
                        beforeLikeClick = {
                            trackClickEvent("feed_like", item)
                        })
            }
        }
        viewModelScope.launch {
            // The collector runs in viewModelScope, so it stops when the ViewModel is cleared;
            // only events with isFav false delete by id, and new favorites are ignored.
            HSBus.busImpl.bus.filterIsInstance<CommunityFavEvent>().collectLatest { event ->
                if (!event.favModel.isFav) {
                    flowPagingDataRepository.onDelete(event.favModel.id)
                }

            }
        }
    }

    fun trackClickEvent(event: String, designBean: DesignBean?) {
        // Without a saved "uid" this falls back to the current user's uid, so isMyself then checks
        // the user against their own profile.
        val uid = savedStateHandle.get<String>("uid") ?: ApiCenter.apiMap[IHSProfileApi::class.java].run {
            (this as IHSProfileApi).myProfileUid.orEmpty()
        }
        val isMyself = ApiCenter.apiMap[IHSProfileApi::class.java].run {
            (this as IHSProfileApi).isMyself(uid)
        }

        AnalyticsUtils.getInstance().trackClickEvent(
                if (isMyself) "profile_self" else "profile_other",
                event,
                getCommonMap(designBean, isMyself)
        )
    }

    fun trackExposureEvent() {
        val uid = savedStateHandle.get<String>("uid") ?: ApiCenter.apiMap[IHSProfileApi::class.java].run {
            (this as IHSProfileApi).myProfileUid.orEmpty()
        }
        val isMyself = ApiCenter.apiMap[IHSProfileApi::class.java].run {
            (this as IHSProfileApi).isMyself(uid)
        }
        // No design is passed here, so design_id is empty and content_type is "design".
        AnalyticsUtils.getInstance().trackExposureEvent(
                if (isMyself) "profile_self" else "profile_other",
                "design_collection_expose",
                getCommonMap(null, isMyself)
        )
    }

    fun getCommonMap(designBean: DesignBean?, isMyself: Boolean): Map<String, String> {
        return mapOf(
                "source_page" to sourcePage,
                "design_id" to (designBean?.id ?: ""),
                "content_type" to if (designBean != null && designBean.bizType == 8) {
                    "content"
                } else {
                    "design"
                },
                "state" to if (isMyself) {
                    "self"
                } else {
                    "other"
                }
        )
    }
}
