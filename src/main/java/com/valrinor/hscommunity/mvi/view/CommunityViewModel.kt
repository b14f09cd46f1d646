/*
 * Holds the community screen state as a StateFlow fed by the hashtag repository. At construction
 * it starts one coroutine that maps each repository emission into item UI states and writes them
 * into the state. It then starts a second coroutine that performs the initial fetch. Later
 * refreshes go through the same repository, so results arrive via that single collector. A
 * separate call clears the community tab badge and records when the feed last updated.
 */
package com.valrinor.hscommunity.mvi.view

import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.allemex.businessimpl.reddot.GlobalRedDotHelper
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hscommunity.mvi.data.HashTagListRepository
import com.valrinor.hscommunity.mvi.view.state.CommunityUiState
import com.valrinor.hscommunity.mvi.view.state.HashTagItemUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CommunityViewModel : ViewModel() {

    private val hashTagListRepository = HashTagListRepository()

    private val _communityUiStateFlow: MutableStateFlow<CommunityUiState> =
        MutableStateFlow(CommunityUiState.INITIAL)

    val communityUiStateFlow: StateFlow<CommunityUiState> = _communityUiStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // Each emitted list replaces the state's first constructor property via copy, keeping
            // other properties unchanged.
            hashTagListRepository.data.collect { list ->
                _communityUiStateFlow.update { it ->
                    it.copy(list.map { bean ->
                        HashTagItemUiState(
                            id = bean.id ?: "",
                            name = bean.tagName ?: "",
                            image = bean.backgroundImage ?: "",
                            isSkeleton = false
                        ) {
                            // The analytics event sends the raw bean id and name, which may be
                            // null, not the empty-string fallbacks.
                            AnalyticsUtils.getInstance().trackClickEvent(
                                "community_main",
                                "click_hashtag",
                                mapOf(
                                    "hashtag_id" to bean.id,
                                    "hashtag_name" to bean.tagName
                                )
                            )
                        }
                    })
                }
            }
        }
        viewModelScope.launch {
            // The init flag is true only for this first fetch; refreshHashTagList passes false.
            hashTagListRepository.getHashTagList(init = true)
        }
    }

    fun refreshHashTagList(){
        viewModelScope.launch {
            hashTagListRepository.getHashTagList(init = false)
        }
    }

    fun onCommunityFlowUpdate() {
        GlobalRedDotHelper.getInstance().userNotifyClear("main_community_tab")
        // Uses time since boot, which is unaffected by wall-clock changes.
        lastFlowUpdateTime = SystemClock.elapsedRealtime()
    }

    companion object {
        /**
         * The value -1 means no feed update has been recorded yet; it lives in the companion, so
         * it is shared by all instances and only this class can set it.
         */
        var lastFlowUpdateTime: Long = -1L
            private set
    }
}
