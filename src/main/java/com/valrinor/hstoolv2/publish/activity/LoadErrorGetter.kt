package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.PublishUiState
import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

/**
 * A stateless read of loadError, so one shared instance suffices.
 */
object LoadErrorGetter : (PublishUiState) -> Boolean {
    override fun invoke(state: PublishUiState): Boolean {
        return state.loadError
    }

    /**
     * The same read from the web edit screen's state.
     */
    operator fun invoke(it: WebDesignEditUiState): Boolean = it.loadError
}
