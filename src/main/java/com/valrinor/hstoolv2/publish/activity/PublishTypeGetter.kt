/*
 * Reads the publish type from either the publish screen's state or the web edit screen's state,
 * through two invoke overloads.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.PublishType
import com.valrinor.hstoolv2.publish.model.PublishUiState
import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

object PublishTypeGetter : (PublishUiState) -> PublishType {
    override fun invoke(state: PublishUiState): PublishType {
        return state.publishType
    }

    /**
     * The same read from the web edit screen's state.
     */
    operator fun invoke(it: WebDesignEditUiState): PublishType = it.publishType
}
