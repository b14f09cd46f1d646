/*
 * Immutable UI state for one drop-down tag, with a lambda supplying its filter arguments on
 * demand.
 */
package com.valrinor.hsdesigncore.widget.filter

import androidx.annotation.Keep

@Keep
data class HSDropDownTagItemUiState(
    val clusterId: String,
    val name: String,
    val expanded: Boolean,
    val onObtainSingleFilterArgs: () -> HSSingleClusterFilterArgs
)
