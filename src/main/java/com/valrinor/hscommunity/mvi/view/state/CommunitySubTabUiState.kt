/*
 * Holds the ordered list of sub-tab items shown for the community screen.
 */
package com.valrinor.hscommunity.mvi.view.state

import androidx.annotation.Keep

@Keep
data class CommunitySubTabUiState(
    val subTabItemUiStateList: List<CommunitySubTabItemUiState>
) {
    companion object {
        /**
         * Reuses the item singletons in the fixed order Feature, Follow, New, so list positions
         * map to those flow types.
         */
        val INSTANCE: CommunitySubTabUiState = CommunitySubTabUiState(
            listOf(
                CommunitySubTabItemUiState.FEATURE,
                CommunitySubTabItemUiState.FOLLOW,
                CommunitySubTabItemUiState.NEW
            )
        )
    }
}
