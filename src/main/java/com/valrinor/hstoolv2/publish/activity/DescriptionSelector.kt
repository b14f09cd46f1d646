/*
 * Maps a WebDesignEditUiState to the nullable description stored in its publishInfo.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

object DescriptionSelector : Function1<WebDesignEditUiState, String?> {
    override fun invoke(it: WebDesignEditUiState): String? {
        return it.publishInfo.description
    }
}
