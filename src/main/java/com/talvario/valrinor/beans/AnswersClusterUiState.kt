/*
 * One answer row, pairing an option and images with its selection flag and tap callback.
 */
package com.talvario.valrinor.beans

import androidx.annotation.Keep

@Keep
data class AnswersClusterUiState(
    val id: String?,
    val name: String?,
    val bgImage: String?,
    val selectedBgImage: String?,
    val selected: Boolean = false,
    val item: AnswersBean?,
    val onSelect: (AnswersClusterUiState) -> Unit,
)
