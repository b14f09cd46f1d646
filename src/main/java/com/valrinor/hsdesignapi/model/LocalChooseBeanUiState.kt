/*
 * Holds one selectable label option; mutable selected and onSelect both count in equals.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LocalChooseBeanUiState(
    val type: Int,
    val labelName: String,
    var selected: Boolean = false,
    val onSelect: (LocalChooseBeanUiState) -> Unit,
) : Serializable
