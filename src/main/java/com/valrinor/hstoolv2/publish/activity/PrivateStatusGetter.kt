/*
 * Reads the nullable privateStatus integer from a WebDesignEditUiState's publishInfo and does not
 * interpret its value.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

internal object PrivateStatusGetter : Function1<WebDesignEditUiState, Int?> {
    override fun invoke(it: WebDesignEditUiState) = it.publishInfo.privateStatus
}
