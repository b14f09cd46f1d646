/*
 * Combines the hashtag entries with the sub-tab state into one screen state.
 */
package com.valrinor.hscommunity.mvi.view.state

import androidx.annotation.Keep

@Keep
data class CommunityUiState(
    val hashTagItems: List<HashTagItemUiState>,
    val subTabUiState: CommunitySubTabUiState
) {
    companion object {
        /**
         * Starts with six default hashtag items, each a skeleton placeholder by default, alongside
         * the shared sub-tab list.
         */
        val INITIAL: CommunityUiState = CommunityUiState(
            hashTagItems = listOf(
                HashTagItemUiState(),
                HashTagItemUiState(),
                HashTagItemUiState(),
                HashTagItemUiState(),
                HashTagItemUiState(),
                HashTagItemUiState(),
            ),
            subTabUiState = CommunitySubTabUiState.INSTANCE
        )
    }
}
