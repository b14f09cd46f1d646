/*
 * Reads the cover URL from a WebDesignEditUiState's publishInfo, and the result may be null.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

internal object CoverUrlGetter : Function1<WebDesignEditUiState, String?> {
    override fun invoke(it: WebDesignEditUiState) = it.publishInfo.coverUrl
}
