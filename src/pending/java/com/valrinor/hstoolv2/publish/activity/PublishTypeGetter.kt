package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.PublishType
import com.valrinor.hstoolv2.publish.model.PublishUiState

/**
 * A stateless read of the publish type from the UI state.
 */
object PublishTypeGetter : (PublishUiState) -> PublishType {
    override fun invoke(state: PublishUiState): PublishType {
        return state.publishType
    }
}
