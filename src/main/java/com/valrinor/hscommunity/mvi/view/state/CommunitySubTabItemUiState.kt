/*
 * Wraps a community flow type in a serializable value and exposes one shared instance per flow
 * type for callers to reuse.
 */
package com.valrinor.hscommunity.mvi.view.state

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CommunitySubTabItemUiState(
    val flowType: CommunityFlowType
) : Serializable {
    /**
     * Each constant holds exactly one flow type: Feature, Follow or New.
     */
    companion object {
        val FEATURE: CommunitySubTabItemUiState = CommunitySubTabItemUiState(
            CommunityFlowType.Feature
        )
        val FOLLOW: CommunitySubTabItemUiState = CommunitySubTabItemUiState(
            CommunityFlowType.Follow
        )
        val NEW: CommunitySubTabItemUiState = CommunitySubTabItemUiState(
            CommunityFlowType.New
        )
    }
}
