/*
 * Reads the location string from a WebDesignEditUiState's publishInfo, and it may be null.
 */
package com.valrinor.hstoolv2.publish.activity

import com.valrinor.hstoolv2.publish.model.WebDesignEditUiState

internal object LocationGetter : Function1<WebDesignEditUiState, String?> {
    override fun invoke(it: WebDesignEditUiState) = it.publishInfo.location
}
