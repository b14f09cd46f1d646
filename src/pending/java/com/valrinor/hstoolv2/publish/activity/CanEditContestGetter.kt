package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.PublishUiState

/**
 * A stateless selector, so one shared instance serves every caller.
 */
object CanEditContestGetter : (PublishUiState) -> Boolean {
    override fun invoke(state: PublishUiState): Boolean {
        return state.canEditContest
    }
}
