/*
 * Wraps one label for selection; equality also compares onSelect, so distinct lambdas differ.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HotFlagBeanUiState(
    val id: String?,
    val labelName: String?,
    val bizType: String?,
    var selected: Boolean = false,
    val onSelect: (HotFlagBeanUiState) -> Unit
) : Serializable
