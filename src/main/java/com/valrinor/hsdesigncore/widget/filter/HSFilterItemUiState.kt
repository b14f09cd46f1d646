/*
 * Immutable view state for one filter option, with its own select callback.
 */
package com.valrinor.hsdesigncore.widget.filter

import androidx.annotation.Keep

@Keep
data class HSFilterItemUiState(
    val clusterId: String,
    val name: String,
    val value: String?,
    val selected: Boolean,
    val onSelect: () -> Unit
)
