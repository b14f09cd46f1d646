package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.PublishUiState

/**
 * A stateless read of loadError, so one shared instance suffices.
 */
object LoadErrorGetter : (PublishUiState) -> Boolean {
    override fun invoke(state: PublishUiState): Boolean {
        return state.loadError
    }
}
