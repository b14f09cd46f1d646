/*
 * Supplies the paged list of designs on a user's likes screen. The list comes from a repository
 * keyed by the saved-state "uid". Each design is mapped to a UI state whose avatar, title and like
 * callbacks first send an analytics click event. While the view model lives, it listens on the app
 * bus and removes any design reported as unliked. Click and exposure tracking share one rule: the
 * page counts as "self" when the resolved uid belongs to the current profile.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.HSLikeStatusEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.hsdesigncore.state.toUiState
import com.valrinor.hsprofile.datasource.UserLikeListFlowRepository
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.mvi.BasePagingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LikeDesignListViewModel constructor(private val savedStateHandle: SavedStateHandle) :
    BasePagingViewModel<DesignItemUiState>() {

    /**
     * An absent "uid" becomes an empty string, and the repository runs in viewModelScope, so its
     * work ends with this view model.
     */
    private val flowPagingDataRepository: UserLikeListFlowRepository =
        UserLikeListFlowRepository(savedStateHandle["uid"] ?: "", viewModelScope)


    private val _pagingDataFlow = flowPagingDataRepository.getPagingDataFlow()

    fun trackClickEvent(event: String, designBean: DesignBean?) {
        // Uses the saved uid first, then the logged-in profile's uid, then an empty string.
        val uid: String = savedStateHandle["uid"]
            ?: (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid ?: ""
        val isMySelf = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(uid)

        // Example: isMySelf true gives page "profile_self" and, through getCommonMap, source_page
        // "likes_self" and state "self".
        val sourcePage = if (isMySelf) {
            "profile_self"
        } else {
            "profile_other"
        }

        AnalyticsUtils.getInstance().trackClickEvent(
            sourcePage,
            event,
            getCommonMap(designBean, isMySelf)
        )
    }

    fun trackExposureEvent() {
        val uid: String = savedStateHandle["uid"]
            ?: (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid ?: ""
        val isMySelf = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(uid)

        val sourcePage = if (isMySelf) {
            "profile_self"
        } else {
            "profile_other"
        }

        // No single design is involved, so design_id is empty and content_type is "design".
        AnalyticsUtils.getInstance()
            .trackExposureEvent(sourcePage, "like_history_expose", getCommonMap(null, isMySelf))
    }

    override val pagingFlow: Flow<PagingData<DesignItemUiState>> =
        _pagingDataFlow.map { pagingData ->
            pagingData.map { bean ->
                bean.toUiState(

                    beforeAvatarClick = { trackClickEvent("feed_avatar_clk", bean) },
                    beforeDesignClick = { trackClickEvent("feed_title_clk", bean) },

                    beforeLikeClick = {
                        if (bean.liked) {
                            trackClickEvent("feed_like", bean)
                        } else {
                            trackClickEvent("feed_unlike", bean)
                        }
                    },
                )
            }
        }

    init {
        // Remove designs from the list once they are unliked anywhere in the app
        viewModelScope.launch {
            // Only unlike events act here, so a design liked elsewhere is not added to this list.
            HSBus.busImpl.bus.filterIsInstance<HSLikeStatusEvent>().collect { event ->
                if (!event.liked) {
                    flowPagingDataRepository.onDelete(event.id)
                }
            }
        }
    }

    fun getCommonMap(designBean: DesignBean?, isMySelf: Boolean): Map<String, String> {

        return mapOf(
            "source_page" to if (isMySelf) "likes_self" else "likes_other",
            "design_id" to (designBean?.id ?: ""),
            "content_type" to if (designBean?.bizType == 8) "content" else "design",
            "state" to if (isMySelf) "self" else "other",
        )
    }
}
