/*
 * Holds the UI state for a multi-cluster filter: its cluster states and its title.
 */
package com.valrinor.hsdesigncore.widget.filter

import androidx.annotation.Keep

@Keep
data class HSMultiClusterFilterUiState(
    val clusters: List<HSFilterClusterUiState>,
    val title: CharSequence
)
