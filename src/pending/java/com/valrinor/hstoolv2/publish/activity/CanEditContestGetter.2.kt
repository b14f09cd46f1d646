package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

private object CanEditContestGetter : Function1<WebDesignEditUiState, Boolean> {
    /**
     * Selects canEditContest from the state, and it is never null.
     */
    override fun invoke(it: WebDesignEditUiState) = it.canEditContest
}
