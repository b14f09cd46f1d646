/*
 * Wraps a single SearchUIStatus value as an immutable state object.
 */
package com.valrinor.search.model

data class SearchUIState(
    val status: SearchUIStatus
)
