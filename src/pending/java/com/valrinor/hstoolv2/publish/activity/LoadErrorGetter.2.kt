package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

/**
 * Selects only the loadError flag from the edit UI state.
 */
private object LoadErrorGetter : Function1<WebDesignEditUiState, Boolean> {
    override fun invoke(it: WebDesignEditUiState) = it.loadError
}
