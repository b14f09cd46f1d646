/*
 * Reads the title from the publish info in the state, possibly null.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.PublishUiState

object TitleGetter : (PublishUiState) -> String? {
    override fun invoke(state: PublishUiState): String? {
        return state.publishInfo.title
    }
}
