package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.PublishUiState
import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

/**
 * A stateless selector, so one shared instance serves every caller.
 */
object CanEditContestGetter : (PublishUiState) -> Boolean {
    override fun invoke(state: PublishUiState): Boolean {
        return state.canEditContest
    }

    /**
     * The same read from the web edit screen's state.
     */
    operator fun invoke(it: WebDesignEditUiState): Boolean = it.canEditContest
}
